package tv.mobile.football.eventbus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import tv.mobile.football.model.CombinedData;

/**
 * Results of PublicDataStore refreshes; null means the refresh failed. Subscribers get only events
 * posted after they subscribe, on the posting thread.
 */
public class CombinedDataEventBus {

    private static CombinedDataEventBus sInstance;

    private final Subject<CombinedData, CombinedData> mBus = PublishSubject.<CombinedData>create().toSerialized();

    private CombinedDataEventBus() {
    }

    public static synchronized CombinedDataEventBus getInstance() {
        if (sInstance == null) {
            sInstance = new CombinedDataEventBus();
        }
        return sInstance;
    }

    public void post(CombinedData combinedData) {
        mBus.onNext(combinedData);
    }

    public Subscription subscribe(Action1<CombinedData> action) {
        return mBus.subscribe(action);
    }
}
