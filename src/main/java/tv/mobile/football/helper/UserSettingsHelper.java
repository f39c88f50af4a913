/*
 * Typed access to user settings, stored through a SharedPreferencesHelper under fixed keys. Each
 * boolean getter passes its own default, and the time zone and alarm minutes use the helper's
 * defaults. Match alarm flags are stored under one key per match id, built from a shared prefix.
 * Both constructors end with a helper; the Context one wraps the default preferences itself.
 */
package tv.mobile.football.helper;

import android.content.Context;
import android.preference.PreferenceManager;

import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.pref.SharedPreferencesHelperImpl;

/**
 * The user's settings: notification switches (on by default), play in background (off), time zone
 * label, minutes before a match for its alarm, and which matches have an alarm.
 */
public class UserSettingsHelper {

    /**
     * These strings are the keys on disk. Renaming one leaves values saved under the old key
     * unread.
     */
    private static final String KEY_NOTIFICATION_MATCH_STARTING = "notification_match_starting";
    private static final String KEY_NOTIFICATION_MATCH_EVENTS = "notification_match_events";
    private static final String KEY_NOTIFICATION_VIDEO = "notification_video";
    private static final String KEY_NOTIFICATION_NEWS = "notification_news";
    private static final String KEY_NOTIFICATION_SOCIAL = "notification_social";
    private static final String KEY_NOTIFICATION_ALERT = "notification_alert";
    private static final String KEY_PLAY_IN_BACKGROUND = "play_in_background";
    private static final String KEY_TIME_ZONE = "time_zone";
    private static final String KEY_MATCH_ALARM_MINUTES = "match_alarm_minutes";
    /**
     * Prefix for per-match keys. For example, match id 42 is stored as "match_alarm_42", so each
     * id has its own key.
     */
    private static final String KEY_MATCH_ALARM_PREFIX = "match_alarm_";

    /**
     * Every read and write goes through this helper, so when a change reaches disk depends on its
     * setters.
     */
    private final SharedPreferencesHelper mPrefs;

    /** Reads the default shared preferences, the same file the injected helper uses. */
    public UserSettingsHelper(Context context) {
        // Builds a new SharedPreferencesHelperImpl on each call, apart from the injected one. Both
        // wrap the same default preferences instance, so a value written through either is seen by
        // the other.
        this(new SharedPreferencesHelperImpl(PreferenceManager.getDefaultSharedPreferences(context)));
    }

    public UserSettingsHelper(SharedPreferencesHelper sharedPreferencesHelper) {
        mPrefs = sharedPreferencesHelper;
    }

    /**
     * Each notification getter passes true as its default, so a type stays enabled until its
     * setter stores false.
     */
    public boolean isNotificationMatchStartingEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_MATCH_STARTING, true);
    }

    public void setNotificationMatchStartingEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_MATCH_STARTING, enable);
    }

    public boolean isNotificationMatchEventsEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_MATCH_EVENTS, true);
    }

    public void setNotificationMatchEventsEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_MATCH_EVENTS, enable);
    }

    public boolean isNotificationVideoEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_VIDEO, true);
    }

    public void setNotificationVideoEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_VIDEO, enable);
    }

    public boolean isNotificationNewsEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_NEWS, true);
    }

    public void setNotificationNewsEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_NEWS, enable);
    }

    public boolean isNotificationSocialEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_SOCIAL, true);
    }

    public void setNotificationSocialEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_SOCIAL, enable);
    }

    public boolean isNotificationAlertEnable() {
        return mPrefs.getBoolean(KEY_NOTIFICATION_ALERT, true);
    }

    public void setNotificationAlertEnable(boolean enable) {
        mPrefs.setBoolean(KEY_NOTIFICATION_ALERT, enable);
    }

    /**
     * Passes false as the default, so background play stays off until
     * setPlayInBackgroundEnable(true) is called.
     */
    public boolean isPlayInBackgroundEnable() {
        return mPrefs.getBoolean(KEY_PLAY_IN_BACKGROUND, false);
    }

    public void setPlayInBackgroundEnable(boolean enable) {
        mPrefs.setBoolean(KEY_PLAY_IN_BACKGROUND, enable);
    }

    /** A label such as "GMT+03:00" (see TimeUtility), or null when the user never chose one. */
    public String getTimeZone() {
        return mPrefs.getString(KEY_TIME_ZONE);
    }

    /**
     * Stores the label exactly as given, with no format check against TimeUtility's labels.
     */
    public void setTimeZone(String timeZone) {
        mPrefs.setString(KEY_TIME_ZONE, timeZone);
    }

    /** Minutes before kick-off for a match alarm; 0 until set. */
    public int getMatchAlarmMinutes() {
        return mPrefs.getInt(KEY_MATCH_ALARM_MINUTES);
    }

    /**
     * There is no range check, so zero or a negative value is stored as given.
     */
    public void setMatchAlarmMinutes(int minutes) {
        mPrefs.setInt(KEY_MATCH_ALARM_MINUTES, minutes);
    }

    /**
     * Passes false as the default, so a match has no alarm until setMatchAlarmEnable is called
     * with its id and true.
     */
    public boolean isMatchAlarmEnable(int matchId) {
        return mPrefs.getBoolean(KEY_MATCH_ALARM_PREFIX + matchId, false);
    }

    public void setMatchAlarmEnable(int matchId, boolean enable) {
        mPrefs.setBoolean(KEY_MATCH_ALARM_PREFIX + matchId, enable);
    }
}
