package tv.mobile.football.utility;

import android.util.SparseArray;

import java.util.Locale;
import java.util.TimeZone;

public class TimeUtility {

    /**
     * One entry per raw offset TimeZone knows: offset in ms → label such as "GMT+03:00",
     * "GMT-05:30" or "GMT+00:00", which TimeZone.getTimeZone reads back to the same offset.
     */
    public static SparseArray<String> getTimeZones() {
        SparseArray<String> timeZones = new SparseArray<>();
        for (String id : TimeZone.getAvailableIDs()) {
            int rawOffset = TimeZone.getTimeZone(id).getRawOffset();
            if (timeZones.indexOfKey(rawOffset) < 0) {
                timeZones.put(rawOffset, toGmtLabel(rawOffset));
            }
        }
        return timeZones;
    }

    private static String toGmtLabel(int rawOffset) {
        int absMinutes = Math.abs(rawOffset) / 60000;
        // Locale.ENGLISH keeps ASCII digits, which TimeZone can parse.
        return String.format(Locale.ENGLISH, "GMT%s%02d:%02d",
                rawOffset < 0 ? "-" : "+", absMinutes / 60, absMinutes % 60);
    }
}
