/*
 * Contract between the match screen and its presenter: the view displays a match and an
 * interstitial ad, and the listener loads or refreshes the match, opens a channel after the ad and
 * sets or cancels its alarm.
 */
package tv.mobile.football.ui.activity.match;

import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.model.liveChannels.LiveChannel;
import tv.mobile.football.ui.activity.base.BaseContract;

public interface MatchContract {

    interface View extends BaseContract.View {
        void showMatch(Match match);

        void showInterstitialAd();
    }

    interface ActionsListener extends BaseContract.ActionsListener {
        void loadMatch();

        void openLiveChannelAfterInterstitialAd(LiveChannel liveChannel);

        void openLastSelectedLiveChannel();

        void setAlarm();
        void cancelAlarm();
        void refreshMatch();
    }
}
