package tv.mobile.football.ui.activity.channel;

import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.model.liveChannels.Stream;
import tv.mobile.football.ui.activity.base.BaseContract;

/**
 * This specifies the contract between the View and the actions of the channel screen.
 * The Presenter implements the ActionsListener; the View displays a LiveChannel.
 */
public interface ChannelContract {

    /**
     * The channel screen view, which shows a LiveChannel and may show an interstitial ad.
     */
    interface View extends BaseContract.View {
        void showChannel(LiveChannel liveChannel);

        void showInterstitialAd();
    }

    /**
     * Channel actions driven by the view: loading, refreshing, the APK download and opening
     * streams.
     */
    interface ActionsListener extends BaseContract.ActionsListener {
        void loadChannel();

        void refreshChannel();

        void openStreamAfterInterstitialAd(Stream stream);

        void downloadApk();

        void openStreamLastSelectedStream();
    }
}
