package tv.mobile.football.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.MaterialDialog;

import tv.mobile.football.App;
import tv.mobile.football.R;
import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.model.APK;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.fragment.leagues.MatchesTableFragment;

/**
 * MaterialDialogs styled like the app's other dialogs.
 */
public class DialogsHelper {

    private static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private static MaterialDialog.Builder styledBuilder(Activity activity) {
        return new MaterialDialog.Builder(activity)
                .titleColorRes(R.color.secondary_text)
                .contentColorRes(R.color.primary_text)
                .backgroundColorRes(R.color.listItemBg)
                .typeface(App.getDialogTypeface(activity), App.getDialogTypeface(activity));
    }

    /**
     * Shows the dialog and returns its Builder. The shown dialog reads its callbacks from this
     * Builder when a button is pressed, so an onAny added by the caller afterwards still runs.
     */
    public static MaterialDialog.Builder showOkDialog(Activity activity, int titleRes, int contentRes,
                                                      int positiveRes, boolean cancelable) {
        MaterialDialog.Builder builder = styledBuilder(activity)
                .title(titleRes)
                .content(contentRes)
                .positiveText(positiveRes)
                .cancelable(cancelable);
        builder.show();
        return builder;
    }

    public static void showUpdatePlayServiceDialog(Activity activity) {
        styledBuilder(activity)
                .title(R.string.update_play_services_dialog_title)
                .content(R.string.update_play_services_dialog_content)
                .positiveText(R.string.update_play_services_btn)
                .onPositive((dialog, which) ->
                        Utility.openPlayServicesInGooglePlay(activity, PLAY_SERVICES_PACKAGE))
                .show();
    }

    /** The silent form: shows the update dialog only when a newer version exists. */
    public static void checkThenShowVersionDialog(BaseActivity activity, Fragment fragment, APK apk) {
        checkThenShowVersionDialogSideMenu(activity, fragment, apk, -1);
    }

    /**
     * When apk is newer than the installed app, offers to download it. Otherwise flag 0 tells the
     * user the app is up to date and -1 shows nothing.
     */
    public static void checkThenShowVersionDialogSideMenu(BaseActivity activity, Fragment fragment, APK apk,
                                                          int flag) {
        int installedVersionCode;
        try {
            installedVersionCode = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        if (apk != null && apk.getVersionCode() > installedVersionCode) {
            styledBuilder(activity)
                    .title(R.string.new_version_dialog_title)
                    .content(activity.getString(R.string.new_version_dialog_content, apk.getVersionName()))
                    .positiveText(R.string.new_version_dialog_btn)
                    .negativeText(R.string.cancel)
                    .onPositive((dialog, which) -> {
                        // The download-complete receiver lives in MainActivity and is registered
                        // through the matches fragment.
                        if (fragment instanceof MatchesTableFragment) {
                            ((MatchesTableFragment) fragment).registerDownloadReceiver();
                        }
                        ApkDownLoader.download(activity, fragment, apk);
                    })
                    .show();
        } else if (flag == 0) {
            UIHelper.showToast(activity, R.string.app_is_up_to_date);
        }
    }
}
