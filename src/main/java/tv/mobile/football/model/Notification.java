/*
 * Builds a notification model from a push-message data map, then decides whether it is shown,
 * which icon it uses and where a tap leads. fromMap copies five string entries. After that the
 * type string drives three separate switches: the small icon, the user setting that gates show,
 * and the activity stack built in getPendingIntent. show passes the object to
 * UIHelper.showNotification only when the setting for its type is on, so a null or unknown type is
 * never displayed.
 */
package tv.mobile.football.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;
import android.webkit.URLUtil;

import java.util.Map;

import tv.mobile.football.R;
import tv.mobile.football.helper.UIHelper;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.ui.activity.match.MatchActivity;

public class Notification {

    /**
     * The type values as they arrive under the "type" key; the switches compare them exactly, case
     * included.
     */
    public static final String KEY_TYPE_GOAL = "goal";
    public static final String KEY_TYPE_MATCH = "match";
    public static final String KEY_TYPE_NEWS = "news";
    public static final String KEY_TYPE_VIDEO = "video";
    public static final String KEY_TYPE_ALERT = "alert";
    public static final String KEY_TYPE_SOCIAL = "social";

    /**
     * Keys looked up in the incoming data map.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_URL = "url";
    private static final String KEY_MATCH_ID = "match_id";

    private String type;
    private String title;
    private String content;
    private String url;
    private String matchId;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * A null or unrecognised type returns 0, which Android never uses as a resource id, so 0 here
     * means no icon was mapped.
     */
    public int getSmallIconRes() {
        int res = 0;

        // The null guard is needed because a switch on a null String throws NullPointerException.
        if (type != null)
            switch (type) {
                case KEY_TYPE_GOAL:
                    res = R.drawable.ic_football;
                    break;
                case KEY_TYPE_MATCH:
                    res = R.drawable.ic_whistle;
                    break;
                case KEY_TYPE_NEWS:
                    res = R.drawable.ic_news;
                    break;
                case KEY_TYPE_VIDEO:
                    res = R.drawable.ic_video;
                    break;
                case KEY_TYPE_SOCIAL:
                    res = R.drawable.ic_fb;
                    break;
                case KEY_TYPE_ALERT:
                    res = R.drawable.ic_alert;
                    break;
            }

        return res;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A missing key just leaves its field null. The catch handles a null map, where the first get
     * throws, and then returns null instead of a Notification.
     */
    public static Notification fromMap(Map<String, String> data) {
        try {
            Notification notification = new Notification();

            notification.type = data.get(KEY_TYPE);
            notification.title = data.get(KEY_TITLE);
            notification.content = data.get(KEY_CONTENT);
            notification.url = data.get(KEY_URL);
            notification.matchId = data.get(KEY_MATCH_ID);
            return notification;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean hasUrl() {
        return (URLUtil.isValidUrl(url));
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public PendingIntent getPendingIntent(Context context) {
        // The current time, truncated to int, is the request code, so notifications built in
        // different milliseconds get separate PendingIntents instead of FLAG_UPDATE_CURRENT
        // overwriting one shared entry.
        int id = (int) System.currentTimeMillis();
        // This is the default target, the main screen with no parent stack. It is kept when the
        // type is null or unknown, or when the match id or URL cannot be used.
        Intent intent = MainActivity.buildIntent(context);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        if (type != null)
            switch (type) {
                case KEY_TYPE_MATCH:
                case KEY_TYPE_GOAL:
                    try {
                        // parseInt throws on a null or non-numeric match_id such as "abc". The
                        // exception is caught, and the default main intent is left in place.
                        int mId = Integer.parseInt(matchId);
                        intent = MatchActivity.buildIntent(context, mId);
                        stackBuilder.addParentStack(MatchActivity.class);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case KEY_TYPE_NEWS:
                case KEY_TYPE_VIDEO:
                    // News and video open the URL with true, social with false; an invalid URL
                    // falls back to the default intent without adding a parent stack.
                    if (hasUrl()) {
                        intent = MainActivity.buildIntent(context, url, true);
                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
                case KEY_TYPE_SOCIAL:
                    if (hasUrl()) {
                        intent = MainActivity.buildIntent(context, url, false);
                        stackBuilder.addParentStack(MainActivity.class);
                    }
                    break;
                case KEY_TYPE_ALERT:
                    // This rebuilds the same default intent, but unlike the fallback cases it adds
                    // MainActivity's parent stack.
                    intent = MainActivity.buildIntent(context);
                    stackBuilder.addParentStack(MainActivity.class);
                    break;
            }

        // setFlags replaces any flags already on the intent rather than adding to them, so
        // SINGLE_TOP ends up as the only flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        //Add the intent, which inflates the back stack
        stackBuilder.addNextIntent(intent);

        //Get the PendingIntent containing the entire back stack
        PendingIntent pIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        return pIntent;
    }

    public void show(Context context) {
        // The default is false, so a null or unrecognised type is suppressed.
        boolean isEnabled = false;
        UserSettingsHelper prefs = new UserSettingsHelper(context);

        if (type != null)
            switch (type) {
                case KEY_TYPE_ALERT:
                    isEnabled = prefs.isNotificationAlertEnable();
                    break;
                // Goals follow the match-events setting and match messages the match-starting one;
                // each other type has a setting named after it.
                case KEY_TYPE_GOAL:
                    isEnabled = prefs.isNotificationMatchEventsEnable();
                    break;
                case KEY_TYPE_MATCH:
                    isEnabled = prefs.isNotificationMatchStartingEnable();
                    break;
                case KEY_TYPE_NEWS:
                    isEnabled = prefs.isNotificationNewsEnable();
                    break;
                case KEY_TYPE_SOCIAL:
                    isEnabled = prefs.isNotificationSocialEnable();
                    break;
                case KEY_TYPE_VIDEO:
                    isEnabled = prefs.isNotificationVideoEnable();
                    break;
            }

        if (isEnabled)
            UIHelper.showNotification(context, this);
    }
}
