/*
 * Runs the push-message service under Robolectric with intents shaped like incoming messages, then
 * checks the notifications it posts and the screens their taps open. deliver builds a message
 * intent from type, title, content, url and match id, and runs it through one service start
 * command. notifications copies the shadow notification manager's list, and added compares two
 * such copies to find the single new notification. tap chains these steps: it delivers a message,
 * takes the new notification's content PendingIntent, empties the started-activity queue, sends
 * the intent and returns the activity started last. The delivered field is shared by every
 * delivery, so each one lands in a later millisecond than the one before.
 */
package tv.mobile.football.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.ui.activity.match.MatchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages delivered to the service as the push service would, their notifications and taps. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * These three are fields so that every test and helper reaches the same Robolectric
     * application that the service posts its notifications to.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final UserSettingsHelper settings = new UserSettingsHelper(app);
    /**
     * The wall-clock millisecond of the last delivery; deliver spins until the clock has moved
     * past it.
     */
    private long delivered;

    @Test
    public void notificationShownWithTheTypesIconWhenItsSettingIsOn() {
        // Each row holds a message type, the drawable its notification must use as the small icon,
        // and the setter of the user setting that gates that type. The cast gives each method
        // reference a target type inside the Object array.
        Object[][] types = {
                {"goal", R.drawable.ic_football, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationMatchEventsEnable},
                {"match", R.drawable.ic_whistle, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationMatchStartingEnable},
                {"news", R.drawable.ic_news, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationNewsEnable},
                {"video", R.drawable.ic_video, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationVideoEnable},
                {"social", R.drawable.ic_fb, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationSocialEnable},
                {"alert", R.drawable.ic_alert, (BiConsumer<UserSettingsHelper, Boolean>) UserSettingsHelper::setNotificationAlertEnable},
        };
        for (Object[] type : types) {
            @SuppressWarnings("unchecked")
            BiConsumer<UserSettingsHelper, Boolean> setting = (BiConsumer<UserSettingsHelper, Boolean>) type[2];
            // The snapshot is taken first so that added can pick out exactly the one notification
            // this delivery posts; it fails if none or more than one appears.
            List<Notification> before = notifications();
            setting.accept(settings, true);
            // Concatenating with an empty string turns the Object cell back into the String type
            // that deliver expects.
            deliver(type[0] + "", "عنوان " + type[0], "نص " + type[0], "https://example.com/a", "101");
            Notification shown = added(before);
            assertEquals(type[1], shown.getSmallIcon().getResId());
            assertEquals("عنوان " + type[0], shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("نص " + type[0], shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // With the setting off, the same type must post nothing. For example, with 3
            // notifications in before, the delivery above makes 4 and this one must leave the
            // count at 4. The setting is then switched back on before the next row.
            setting.accept(settings, false);
            deliver(type[0] + "", "t", "c", "https://example.com/a", "101");
            assertEquals(type[0] + " off", before.size() + 1, notifications().size());
            setting.accept(settings, true);
        }
        // An unknown type and a message with no type at all must both post nothing, even though
        // every listed setting is on at this point.
        int count = notifications().size();
        deliver("weather", "t", "c", "https://example.com/a", "101");
        deliver(null, "t", "c", "https://example.com/a", "101");
        assertEquals(count, notifications().size());
    }

    @Test
    public void tapOpensTheScreenOfTheType() throws Exception {
        // Taps on match and goal open MatchActivity with the string match id parsed to an int; a
        // non-numeric or missing id falls back to the plain main screen.
        Intent match = tap("match", null, "101");
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(101, match.getIntExtra("match_id", -1));
        Intent goal = tap("goal", null, "102");
        assertEquals(MatchActivity.class.getName(), goal.getComponent().getClassName());
        assertEquals(102, goal.getIntExtra("match_id", -1));
        assertPlainMain(tap("goal", null, "abc"));
        assertPlainMain(tap("match", null, null));

        // With a URL, news and video open MainActivity carrying that URL and the flag to open it
        // in a custom tab; a string that is not a URL gives the plain main screen.
        for (String type : new String[]{"news", "video"}) {
            Intent intent = tap(type, "https://example.com/" + type, null);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://example.com/" + type, intent.getStringExtra(MainActivity.KEY_NOTIFICATION_URL));
            assertTrue(intent.getBooleanExtra(MainActivity.KEY_OPEN_BY_CHROME, false));
            assertPlainMain(tap(type, "not a url", null));
        }
        // Social carries its URL with the custom-tab flag false. Alert opens the plain main screen
        // even though its message has a URL and a match id.
        Intent social = tap("social", "https://facebook.com/post", null);
        assertEquals("https://facebook.com/post", social.getStringExtra(MainActivity.KEY_NOTIFICATION_URL));
        assertFalse(social.getBooleanExtra(MainActivity.KEY_OPEN_BY_CHROME, true));
        assertPlainMain(tap("alert", "https://example.com/alert", "101"));
    }

    @Test
    public void mainActivityFromTapOpensTheUrl() throws Exception {
        // The custom-tabs browser must be installed before MainActivity starts, because
        // MainActivity launches the URL during setup.
        ServerTest.installCustomTabsBrowser();

        // news: a custom tab of the browser
        Robolectric.buildActivity(MainActivity.class, tap("news", "https://example.com/news", null)).setup();
        // The intent returned by tap becomes MainActivity's launch intent, and setup drives it
        // through create, start and resume.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());
        assertEquals("com.android.chrome", opened.getPackage());
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // social: the browser itself
        Robolectric.buildActivity(MainActivity.class, tap("social", "https://facebook.com/post", null)).setup();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://facebook.com/post"), opened.getData());
        // Social goes to the browser through a plain view intent, so no custom-tabs session extra
        // is attached.
        assertFalse(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /**
     * A plain main screen is the MainActivity component with no extras at all, meaning the tap
     * carried neither a URL nor a match id.
     */
    private void assertPlainMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getExtras());
    }

    /** Delivers the message, taps its notification and returns the screen that opens on top. */
    private Intent tap(String type, String url, String matchId) throws PendingIntent.CanceledException {
        List<Notification> before = notifications();
        deliver(type, "t", "c", url, matchId);
        PendingIntent tap = added(before).contentIntent;
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        while (shadowApp.getNextStartedActivity() != null) ;
        tap.send();
        Intent top = shadowApp.getNextStartedActivity(); // the last one started: the screen on top
        while (shadowApp.getNextStartedActivity() != null) ;
        return top;
    }

    private void deliver(String type, String title, String content, String url, String matchId) {
        // each message comes in a later real millisecond than the one before: the tap's request
        // code is the real clock's time (the app's classes are not instrumented), so two in one
        // millisecond would share a PendingIntent
        while (System.currentTimeMillis() <= delivered) Thread.onSpinWait();
        // Extras are put only when non-null, so a test can send a message that lacks a type, url
        // or match id. The service is then created and given one start command with flags 0 and
        // start id 1.
        Intent message = new Intent(app, MyFirebaseMessagingService.class);
        if (type != null) message.putExtra("type", type);
        message.putExtra("title", title).putExtra("content", content);
        if (url != null) message.putExtra("url", url);
        if (matchId != null) message.putExtra("match_id", matchId);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // The time is taken after the service has returned, so the next delivery waits past the
        // moment this notification was built.
        delivered = System.currentTimeMillis();
    }

    /** The one notification shown since before was taken. */
    private Notification added(List<Notification> before) {
        List<Notification> now = notifications();
        // Notifications are compared by identity rather than equals, so a new notification with
        // the same content as an older one still counts as new.
        now.removeIf(n -> before.stream().anyMatch(b -> b == n));
        assertEquals(1, now.size());
        return now.get(0);
    }

    private List<Notification> notifications() {
        // The shadow's list is copied so that removeIf in added never changes it.
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }
}
