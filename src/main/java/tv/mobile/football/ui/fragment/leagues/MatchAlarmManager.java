/*
 * Schedules and cancels one wake-up alarm per match through the system AlarmManager, each aimed at
 * MatchAlarmBroadCastReceiver. set builds a broadcast PendingIntent that uses the match id as its
 * request code and carries the id and a "team1 vs team2" title, then fires it at the time from
 * getMatchAlarmTime. cancel rebuilds a matching PendingIntent for the same id to remove it.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;

import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.leagues.Match;

public class MatchAlarmManager {

    private static final String TAG = MatchAlarmManager.class.getSimpleName();
    public static final String KEY_MATCH_ID = "match_id";
    public static final String KEY_MATCH_TITLE = "match_title";

    /**
     * Returns false without scheduling when getMatchAlarmTime signals an unparsable time with 0,
     * otherwise true. Calling it again for the same match replaces the earlier alarm, because the
     * request code and target match and FLAG_UPDATE_CURRENT refreshes the extras.
     */
    public static boolean set(Context context, Match match, UserSettingsHelper userSettingsHelper) {

        Log.d(TAG, "match alarm set");
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent myIntent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        myIntent.putExtra(KEY_MATCH_ID, match.getId());
        myIntent.putExtra(KEY_MATCH_TITLE, match.getTeam1() + " vs " + match.getTeam2());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                match.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        long matchAlarmTime = getMatchAlarmTime(match, userSettingsHelper);
        // schedule the alarm at the computed local time
        if (matchAlarmTime != 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, matchAlarmTime, pendingIntent);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps only the time of day from the parsed match time, places it on today's date in the
     * device calendar, then subtracts the user's lead minutes. Example: a 21:30 match with a
     * 15-minute setting gives today at 21:15 in epoch milliseconds. Returns 0 when the text does
     * not parse.
     */
    public static long getMatchAlarmTime(Match match, UserSettingsHelper userSettingsHelper) {
        // update time using user settings
        Date matchTime = Utility.convertTextToDate(match.getMatchTime());
        if (matchTime != null) {
            Calendar calendar = Calendar.getInstance();
            // current year, month, day
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // make current date with match hour and minute
            calendar.setTime(matchTime);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // collect settings minutes
            int minutesBeforeMatch = userSettingsHelper.getMatchAlarmMinutes();
            // subtract match time with settings minutes
            long millisecondsBeforeMatch = minutesBeforeMatch*60*1000;
            long updatedMatchTime = calendar.getTimeInMillis() - millisecondsBeforeMatch;
            return updatedMatchTime;
        }
        return 0;
    }

    /**
     * The intent carries no extras, but PendingIntent matching ignores extras, so the same target
     * and match-id request code find the alarm that set registered.
     */
    public static void cancel(Context context, Match match) {
        Log.d(TAG, "match alarm cancel");
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MatchAlarmBroadCastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                match.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
