/*
 * Singleton bus for the whole process. getInstance creates the one instance lazily under the class
 * lock. post pushes an event into a serialized PublishSubject, and subscribe attaches an Action1
 * and returns a Subscription that the caller can unsubscribe.
 */
package tv.mobile.football.eventbus;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Loader visibility (Boolean). Subscribers get only events posted after they subscribe, on the
 * posting thread.
 */
public class LoadingIndicatorEventBus {

    private static LoadingIndicatorEventBus sInstance;

    /**
     * toSerialized lets post be called from several threads without overlapping onNext calls. The
     * subject's type is Object, so nothing checks that a payload is a Boolean.
     */
    private final Subject<Object, Object> mBus = PublishSubject.create().toSerialized();

    private LoadingIndicatorEventBus() {
    }

    public static synchronized LoadingIndicatorEventBus getInstance() {
        if (sInstance == null) {
            sInstance = new LoadingIndicatorEventBus();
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
