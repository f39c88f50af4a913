/*
 * Shows one live channel and starts playback of its streams. The channel is looked up by id in the
 * shared PublicDataStore.allOfLiveChannels map. If it is there, the view shows it at once; if not,
 * loadData from the base presenter runs, and onDataLoadedResponse converts the response and reads
 * the map again. Playing a stream takes two calls in order: openStreamAfterInterstitialAd saves
 * the stream and asks the view for an ad, then openStreamLastSelectedStream logs and plays that
 * saved stream.
 */
package tv.mobile.football.ui.activity.channel;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.library.logging.InstabugLog;

import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.CombinedData;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.model.liveChannels.Stream;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.base.BasePresenter;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

public class ChannelPresenter extends BasePresenter implements ChannelContract.ActionsListener {

    private static final String TAG = "ChannelPresenter";

    /**
     * Key into PublicDataStore.allOfLiveChannels, set only by the constructor.
     */
    private int channelId;
    /**
     * Set only by loadChannel and openStreamLastSelectedStream, and null while the lookup misses;
     * onDataLoadedResponse uses a local of the same name and leaves this field unchanged.
     */
    private LiveChannel channel;
    /**
     * The stream chosen before the ad, which openStreamLastSelectedStream reads later; it is null
     * until the first choice and is overwritten by each later one.
     */
    private Stream stream;
    private final FirebaseAnalytics mFirebaseAnalytics;

    public ChannelPresenter(final BaseActivity activity,
                            ChannelContract.View view,
                            FirebaseAnalytics mFirebaseAnalytics,
                            int channelId) {
        super(activity, view);
        this.channelId = channelId;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    @Override
    public void loadChannel() {
        // A map miss is not final: loadData fetches everything, and onDataLoadedResponse shows the
        // channel if the new data has it.
        channel = PublicDataStore.allOfLiveChannels.get(channelId);
        if (channel != null) {
            showChannel(channel);
        } else{
            loadData();
        }
    }

    @Override
    public void downloadApk() {
        ApkDownLoader.download(activity, null, MatchesTablePresenter.apk);
    }

    @Override
    public void openStreamAfterInterstitialAd(Stream stream) {
        // The stream is saved before the ad is requested so the later call to
        // openStreamLastSelectedStream knows which stream to play.
        this.stream = stream;
        ((ChannelContract.View)view).showInterstitialAd();
    }

    @Override
    public void openStreamLastSelectedStream() {
        // If no stream has been chosen yet, the call does nothing.
        if (stream == null) return;
        // The channel may still be missing if the store was empty when loadChannel ran, so it is
        // read again. If it is still absent, the stream plays with no channel name or logo.
        if (channel == null) {
            channel = PublicDataStore.allOfLiveChannels.get(channelId);
        }

        if (channel != null) {
            // For example, channel "Sport 1" with quality "HD" gives "Sport 1 -> HD", used as both
            // the analytics screen name and the Instabug log line.
            String name = channel.getName() + " -> " + stream.getQuality();
            mFirebaseAnalytics.setCurrentScreen(activity, name, null);
            InstabugLog.i(name);
        }
        // The content type is derived from the stream URL together with its declared type.
        Utility.onQualitySelected(stream.getTempReturn(), stream.getEncryptionMode(), stream.getUrl(), stream.getQuality(),
                Utility.getContentType(stream.getUrl(), stream.getType()), channel == null ? null : channel.getName(),
                channel == null ? null : channel.getLogo(), activity);
    }

    @Override
    public void refreshChannel() {
        // isLoading comes from the base presenter; while it is set, a refresh only logs, so a
        // second request never overlaps one that is running.
        if (isLoading) {
            Log.d(TAG, "Loading.. please wait.");
        } else{
            loadData();
        }
    }

    @Override
    protected void onDataLoadedResponse(CombinedData data) {
        // The base handling runs first, before the store is read.
        super.onDataLoadedResponse(data);
        // The fully qualified name picks the helper in the channels fragment package, not the
        // RvAdapterHelper of this package, which has the same simple name.
        new tv.mobile.football.ui.fragment.channels.RvAdapterHelper()
                .convertToRvLiveChannels(data.getGroupsOfLiveChannels());
        LiveChannel channel = PublicDataStore.allOfLiveChannels.get(channelId);
        // If the channel is still missing after the load, the view is left as it is.
        if (channel != null) {
            showChannel(channel);
        }
    }

    private void showChannel(LiveChannel channel) {
        ((ChannelContract.View) view).showChannel(channel);
    }

}
