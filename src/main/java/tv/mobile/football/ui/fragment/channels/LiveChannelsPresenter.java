/*
 * Loads the combined data through BasePresenter and, once it arrives, hands the live channel
 * groups to the view. Refresh and the retry tap both go through loadLiveChannels, so a load that
 * is already running is not started again. Opening a channel goes to the navigator with the
 * channel's id.
 */
package tv.mobile.football.ui.fragment.channels;

import android.app.Fragment;
import android.util.Log;

import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.model.CombinedData;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BasePresenter;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

public class LiveChannelsPresenter extends BasePresenter implements LiveChannelsContract.ActionsListener {
    private static final String TAG = LiveChannelsPresenter.class.getSimpleName();

    public LiveChannelsPresenter(BaseActivity activity, LiveChannelsContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadLiveChannels() {
        // one request at a time
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
            return;
        }
        loadData();
    }

    @Override
    public void refresh() {
        loadLiveChannels();
    }

    @Override
    public void openLiveChannel(LiveChannel liveChannel) {
        activity.mNavigator.navigateToChannelActivity(liveChannel.getId());
    }

    @Override
    public void downloadApk() {
        // the APK info is the one the matches table loaded last
        ApkDownLoader.download(activity, (Fragment) view, MatchesTablePresenter.apk);
    }

    @Override
    protected void onDataLoadedResponse(CombinedData combinedData) {
        // The base handler runs first, then the groups are shown. The view cast holds because the
        // fragment passes itself to the presenter as its LiveChannelsContract.View.
        super.onDataLoadedResponse(combinedData);
        ((LiveChannelsContract.View) view).showLiveChannels(combinedData.getGroupsOfLiveChannels());
    }
}
