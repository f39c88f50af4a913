/*
 * Fetches ad unit IDs over the network, caches them in shared preferences and asks the view to
 * show the banner and interstitial ads. It also checks connectivity, prompts about certain
 * installed packages and opens a URL carried by a notification intent. The request runs through
 * RxJava on an IO thread with results on the main thread, and the isLoading flag keeps one request
 * in flight. A broadcast receiver, registered and unregistered by the activity, refreshes shared
 * data and the player when the device reconnects, and onDestroyView cancels pending requests.
 */
package tv.mobile.football.ui.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.AdUnitIDs;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.rest.ServiceGenerator;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.player.PlayerActivity;

public class MainPresenter implements MainContract.ActionsListener {

    private final SharedPreferencesHelper sharedPreferencesHelper;
    private final MainContract.View view;

    private static final String TAG = MainPresenter.class.getSimpleName();

    private CompositeSubscription mCompositeSubscription;

    /**
     * True from the start of loadData until the request completes, fails or delivers a response;
     * loadAdUnitIDs drops calls while it is set.
     */
    private boolean isLoading;
    /**
     * Set by registerNetworkReceiver; until then the receiver does nothing on reconnect.
     */
    private BaseActivity baseActivity;

    /**
     * Handles connectivity broadcasts; only a connected active network triggers the refresh, and
     * any other state is ignored.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("zxzx", "Network state changed");
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (null != activeNetwork && activeNetwork.isConnected()) {
                // is connected
                if(baseActivity != null) {
                    PublicDataStore.refreshData(baseActivity, true);

                    PlayerActivity.refreshPlayer(baseActivity, true);
                }
                Log.d("zxzx", "isConnected");
            }
        }
    };

    public MainPresenter(SharedPreferencesHelper sharedPreferencesHelper, MainContract.View view) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
        this.view = view;
        // One composite holds every request subscription so onDestroyView can cancel them
        // together.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadAdUnitIDs() {
        // A second call while a request is running is logged and dropped rather than starting a
        // parallel request.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }

        loadData();
    }

    @Override
    public void checkNetworkState(Context context) {
        if (!Utility.getNetworkState(context)) {
            view.showSnackBar(R.string.no_connection);
        }
    }

    @Override
    public void checkIfOldVersionExist(Context context) {
        final PackageManager pm = context.getPackageManager();
        List<String> versions = new ArrayList<>();
        versions.add("com.devuser.mobikora");
        versions.add("com.mobikoora.biensport");
        versions.add("tv.med360.mobikora");
        versions.add("com.mobikora.line");
        versions.add("com.superleft01.mobnkoropro");
        versions.add("plus.shooot.yallalive");
        versions.add("com.mobiikooraa.liveeee");
        versions.add("com.superleft.koraguidemobile");
        versions.add("com.yalla.shoot.lio");
        versions.add("com.meedi.meyd.ftb.yamed");
        versions.add("org.free.mobikora");
        versions.add("net.free.mobikora");
        versions.add("me.free.mobikora");
        versions.add("com.prem.mobikora");
        versions.add("com.ultra.mobilekora");
        versions.add("com.goal.mobilegoal");
        versions.add("com.cool.mobilelive");

        // Each listed package is checked on its own, so with two of them installed the view is
        // asked for two dialogs, one per package name; a null launch intent means the package is
        // absent or has no launchable activity.
        for (String packageName : versions) {
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                view.showUninstallOldVersionDialog(packageName);
            }
        }
    }

    @Override
    public void checkIfPlayStoreVersionExist(Context context) {
        final PackageManager pm = context.getPackageManager();
        // A null launch intent means this package is not installed or cannot be launched, and no
        // dialog is shown.
        Intent intent = pm.getLaunchIntentForPackage("sport.devuser.mobikora");
        if (intent != null) {
            view.showUninstallPlayStoreVersionDialog();
        }
    }

    @Override
    public void checkIfNotificationUrl(Activity activity) {
        String notificationUrl = activity.getIntent().getStringExtra(MainActivity.KEY_NOTIFICATION_URL);
        if (notificationUrl != null) {
            // A missing KEY_OPEN_BY_CHROME extra defaults to true, so a Chrome custom tab is the
            // default.
            boolean openByChrome = activity.getIntent().getBooleanExtra(MainActivity.KEY_OPEN_BY_CHROME, true);
            if (openByChrome) {
                Utility.openGoogleChromeCustomTab(activity, notificationUrl);
            } else {
                Utility.openUrl(activity, notificationUrl);
            }
        }
    }

    private void loadData() {

        // Cleared again by onCompleted, onError or a delivered response.
        isLoading = true;

        Observable<Response<AdUnitIDs>> adUnitIDsObservable = ServiceGenerator.getApiClient(view.getContext(), 360).getAdUnitIDs();

        // Callbacks arrive on the main thread, so the view calls in onDataLoadedResponse run on
        // the UI thread.
        mCompositeSubscription.add(adUnitIDsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<AdUnitIDs>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted");
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError");
                        onDataLoadedFailure();
                    }

                    @Override
                    public void onNext(Response<AdUnitIDs> adUnitIDsResponse) {
                        Log.d(TAG, "onNext");
                        onDataLoadedResponse(adUnitIDsResponse.body());
                    }
                }));
    }

    private void onDataLoadedResponse(AdUnitIDs adUnitIDs) {

        isLoading = false;

        // All five values are stored, empty ones included, so other screens read the latest IDs
        // from preferences; MatchActivity reads INTERSTITIAL_AD this way when it loads its own
        // interstitial.
        sharedPreferencesHelper.setString(AdUnitIDs.PLAYER_BANNER_AD, adUnitIDs.getPlayerBannerAd());
        sharedPreferencesHelper.setString(AdUnitIDs.INTERSTITIAL_AD, adUnitIDs.getInterstitialAd());
        sharedPreferencesHelper.setString(AdUnitIDs.MAIN_BANNER_AD, adUnitIDs.getMainBannerAd());
        sharedPreferencesHelper.setString(AdUnitIDs.VIDEO_AD, adUnitIDs.getVideoAd());
        sharedPreferencesHelper.setString(AdUnitIDs.VIDEO_ID, adUnitIDs.getVideoId());

        // Each ad is shown only when its ID is non-null and non-empty per TextUtils.isEmpty; e.g.
        // an empty interstitial ID skips showInterstitialAd while the banner can still appear.
        if (!TextUtils.isEmpty(adUnitIDs.getMainBannerAd())) {
            view.showMainBannerAd(adUnitIDs.getMainBannerAd());
        }

        if (!TextUtils.isEmpty(adUnitIDs.getInterstitialAd())) {
            view.showInterstitialAd(adUnitIDs.getInterstitialAd());
        }
    }

    private void onDataLoadedFailure() {
        isLoading = false;
    }

    @Override
    public void onDestroyView() {
        // Cancels a running request so its callbacks no longer reach the view; in RxJava 1 an
        // unsubscribed composite also unsubscribes anything added later, so no later fetch can
        // run.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }

        PublicDataStore.onDestroyView();
    }

    @Override
    public void registerNetworkReceiver(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        baseActivity.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void unregisterNetworkReceiver(Context context) {
        // Unregistering a receiver that is not registered with this context throws
        // IllegalArgumentException, so call this once after registerNetworkReceiver.
        context.unregisterReceiver(networkReceiver);
    }

}
