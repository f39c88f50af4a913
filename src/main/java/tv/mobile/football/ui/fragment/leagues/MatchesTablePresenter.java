/*
 * Drives the matches table. It loads data through the inherited loading machinery, pushes the
 * leagues and date to the view, and keeps the APK info from the response. It also offers the
 * version dialog and APK download. Both of these cast the view to android.app.Fragment, so the
 * view passed in must be a MatchesTableContract.View and a Fragment.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.app.Fragment;
import android.util.Log;

import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.helper.DialogsHelper;
import tv.mobile.football.model.APK;
import tv.mobile.football.model.CombinedData;
import tv.mobile.football.model.MainData;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BasePresenter;

public class MatchesTablePresenter extends BasePresenter implements MatchesTableContract.ActionsListener {
    private static final String TAG = MatchesTablePresenter.class.getSimpleName();
    /**
     * Static, so once any load finishes it stays true for the rest of the process, and later
     * presenters show the dialog on their first load.
     */
    public static boolean shouldLoad;
    /**
     * Static APK info from the latest response, read by the dialog check and downloadApk; it is
     * null until a response arrives.
     */
    public static APK apk;

    public MatchesTablePresenter(BaseActivity activity, MatchesTableContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadLeagues() {
        // A refresh or try-again tap during a running load is dropped, not queued.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }


    @Override
    public void refresh() {
        loadLeagues();
    }

    @Override
    public void openMatchDetails(Match match) {
        activity.mNavigator.navigateToMatchActivity(match.getId());
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        super.onDataLoadedResponse(combinedData);
        showLeagues(combinedData.getMainData());
        apk = combinedData.getMainData().getApk();
        // the version dialog is skipped on the first load
        if (shouldLoad) {
            checkThenShowVersionDialog();
        }
        shouldLoad = true;
    }

    private void checkThenShowVersionDialog() {
        if (activity != null) {
            DialogsHelper.checkThenShowVersionDialog(activity, (Fragment) view, apk);
        }
    }

    @Override
    public void downloadApk() {
        ApkDownLoader.download(activity, (Fragment) view, apk);
    }

    private void showLeagues(MainData mainData) {
        ((MatchesTableContract.View) view).showLeagues(mainData.getLeagues(), mainData.getDate());
    }
}
