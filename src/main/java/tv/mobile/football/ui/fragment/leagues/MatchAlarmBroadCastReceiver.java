/*
 * Handles the broadcast fired by a scheduled match alarm: it builds a match notification from the
 * intent extras, shows it, then clears the stored alarm flag for that match so the setting no
 * longer reads as enabled.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.Notification;

public class MatchAlarmBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra reads as 0, and that value is then used both as the notification's
        // match id and as the key whose alarm flag is cleared.
        int matchId = intent.getIntExtra(MatchAlarmManager.KEY_MATCH_ID, 0);
        // show notification
        Notification notification = new Notification();
        // The title is a fixed string; only the content comes from the intent, as the team title
        // built by MatchAlarmManager.set.
        notification.setTitle("تنبيه قبل المباراة");
        notification.setContent(intent.getStringExtra(MatchAlarmManager.KEY_MATCH_TITLE));
        notification.setMatchId(String.valueOf(matchId));
        notification.setType(Notification.KEY_TYPE_MATCH);
        UIHelper.showNotification(context, notification);
        // turn match alarm off
        UserSettingsHelper userSettingsHelper = new UserSettingsHelper(context);
        userSettingsHelper.setMatchAlarmEnable(matchId, false);
    }
}
