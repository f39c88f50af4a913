package tv.mobile.football.ui.activity.main;

import android.app.Activity;
import android.content.Context;

import tv.mobile.football.ui.activity.base.BaseActivity;

/**
 * Contract Contains all action listeners and and views that will handle all actions
 */
public interface MainContract {


    /**
     * All actions listeners for the associated view
     */
    interface ActionsListener {
        /**
         * Load ad unit IDs
         */
        void loadAdUnitIDs();

        /**
         * Check if old pkg name of mobikora is existed or not
         *
         * @param context App context
         */
        void checkIfOldVersionExist(Context context);

        /**
         * Check if play store version of the app is existed or not
         *
         * @param context App context
         */
        void checkIfPlayStoreVersionExist(Context context);

        /**
         * Check if there's a notification url
         *
         * @param activity
         */
        void checkIfNotificationUrl(Activity activity);

        /**
         * Register a receiver to listen to network changes
         *
         * @param baseActivity
         */
        void registerNetworkReceiver(BaseActivity baseActivity);

        /**
         * Unregister the network changes receiver
         *
         * @param context
         */
        void unregisterNetworkReceiver(Context context);

        /**
         * MainActivity never calls this directly; callers must supply a Context, as with the other
         * network calls.
         */
        void checkNetworkState(Context context);


        /**
         * MainActivity calls this from onDestroy, after super.onDestroy and the download receiver
         * release, and before unregisterNetworkReceiver; the view handed to MainPresenter is being
         * destroyed from here on.
         */
        void onDestroyView();
    }

    /**
     * The associated view
     */
    interface View {
        /**
         * Show interstitial ad
         *
         * @param adUnitID Ad unit Id
         */
        void showInterstitialAd(String adUnitID);

        /**
         * Show banner ad
         *
         * @param mainBannerAdUnitId Ad unit id
         */
        void showMainBannerAd(String mainBannerAdUnitId);

        /**
         * Show msg to user to ask him to uninstall old version
         *
         * @param oldVersionPackageName Package name of the old version
         */
        void showUninstallOldVersionDialog(String oldVersionPackageName);

        /**
         * Show msg to user to ask him to uninstall play store version
         */
        void showUninstallPlayStoreVersionDialog();

        /**
         * Shows toast msg
         *
         * @param stringId String resource id
         */
        void showSnackBar(int stringId);

        /**
         * @return App {@link Context}
         */
        Context getContext();

    }
}
