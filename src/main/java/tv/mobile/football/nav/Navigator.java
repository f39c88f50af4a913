package tv.mobile.football.nav;

import android.content.Context;

import tv.mobile.football.ui.activity.about.AboutActivity;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.activity.match.MatchActivity;
import tv.mobile.football.ui.activity.player.PlayerActivity;
import tv.mobile.football.ui.activity.settings.SettingsActivity;

/**
 * App-wide screen starter. Each activity (and fragment) hands in its context when created and
 * when it comes back to the front, so screens start from the one the user sees.
 */
public class Navigator {

    private Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    public void navigateToSettingsActivity() {
        mContext.startActivity(SettingsActivity.buildIntent(mContext));
    }

    public void navigateToAboutActivity() {
        mContext.startActivity(AboutActivity.buildIntent(mContext));
    }

    public void navigateToMatchActivity(int matchId) {
        mContext.startActivity(MatchActivity.buildIntent(mContext, matchId));
    }

    public void navigateToChannelActivity(int channelId) {
        mContext.startActivity(ChannelActivity.buildIntent(mContext, channelId));
    }

    public void navigateToPlayerActivity(String videoTitle, int videoId, String source, String otherSources,
                                         String videoUrl, String linkToOpen, int type) {
        mContext.startActivity(PlayerActivity.buildIntent(mContext, videoTitle, videoId, source, otherSources,
                videoUrl, linkToOpen, type));
    }
}
