package tv.mobile.football.data;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import tv.mobile.football.eventbus.CombinedDataEventBus;
import tv.mobile.football.eventbus.LoadingIndicatorEventBus;
import tv.mobile.football.model.CombinedData;
import tv.mobile.football.model.DeviceIP;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.rest.ApiClient;
import tv.mobile.football.rest.ServiceGenerator;
import tv.mobile.football.ui.activity.base.BaseActivity;

/**
 * App-wide data: channels and matches by id (filled by the adapter helpers) and the device IP.
 * refreshData loads main data, channel groups and the device IP together and posts the result
 * (null on failure) to CombinedDataEventBus, then hides the loader.
 */
public class PublicDataStore {

    // Responses are not reused: every refresh (toolbar, pull, retry, network back) asks the server.
    private static final int MAX_AGE_SECONDS = 0;

    public static final Map<Integer, LiveChannel> allOfLiveChannels = new HashMap<>();
    public static final Map<Integer, Match> allOfMatches = new HashMap<>();
    public static DeviceIP deviceIP;

    // The refresh in flight, null when none runs. Only touched on the main thread.
    private static Subscription sSubscription;

    public static void refreshData(BaseActivity activity) {
        refreshData(activity, false);
    }

    /**
     * A refresh already running is kept unless force, which drops it and starts a new one.
     */
    public static void refreshData(BaseActivity activity, boolean force) {
        if (sSubscription != null && !sSubscription.isUnsubscribed()) {
            if (!force) {
                return;
            }
            sSubscription.unsubscribe();
        }

        ApiClient apiClient = ServiceGenerator.getApiClient(activity, MAX_AGE_SECONDS);

        Subscriber<CombinedData> subscriber = new Subscriber<CombinedData>() {
            @Override
            public void onCompleted() {
                clear(this);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                clear(this);
                CombinedDataEventBus.getInstance().post(null);
                LoadingIndicatorEventBus.getInstance().post(false);
            }

            @Override
            public void onNext(CombinedData data) {
                clear(this);
                deviceIP = data.getDeviceIP();
                CombinedDataEventBus.getInstance().post(data);
                LoadingIndicatorEventBus.getInstance().post(false);
            }
        };
        sSubscription = subscriber;

        Observable.zip(apiClient.getMainData(), apiClient.getLiveChannels(), apiClient.getDeviceIP(), CombinedData::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void onDestroyView() {
        if (sSubscription != null) {
            sSubscription.unsubscribe();
            sSubscription = null;
        }
    }

    // Forgets the given refresh unless a forced one has replaced it.
    private static void clear(Subscription subscription) {
        if (sSubscription == subscription) {
            sSubscription = null;
        }
    }
}
