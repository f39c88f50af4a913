package tv.mobile.football.utility;

import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.mobile.football.model.RvRow;

/**
 * Process-wide state of the live channels list: which groups are expanded (by group id) and each
 * group's full row list (by group id as text).
 */
public class Singleton {

    private static Singleton sInstance;

    public SparseBooleanArray channelsExpandableState = new SparseBooleanArray();

    public Map<String, List<RvRow>> mDataExpandable = new HashMap<>();

    public boolean stateNeedToInitlaize = true;

    private Singleton() {
    }

    public static synchronized Singleton getInstance() {
        if (sInstance == null) {
            sInstance = new Singleton();
        }
        return sInstance;
    }
}
