package tv.mobile.football.eventbus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Toast message resource ids (Integer). Subscribers get only events posted after they
 * subscribe, on the posting thread.
 */
public class SnackBarEventBus {

    private static SnackBarEventBus sInstance;

    private final Subject<Object, Object> mBus = PublishSubject.create().toSerialized();

    private SnackBarEventBus() {
    }

    public static synchronized SnackBarEventBus getInstance() {
        if (sInstance == null) {
            sInstance = new SnackBarEventBus();
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Subscription subscribe(Action1<Object> action) {
        return mBus.subscribe(action);
    }
}
