/*
 * Robolectric tests of the alarm checkbox in MatchActivity's header. header puts a match with a
 * GMT "H:mm" time into PublicDataStore.allOfMatches and opens its screen; the tests then check the
 * alarm through ShadowAlarmManager, the notification posted when it fires, and when the alarm view
 * is hidden. setUp moves the default zone and sets a 15 minute lead; restoreZone puts the zone
 * back.
 */
package tv.mobile.football.ui.fragment.leagues;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import com.google.gson.Gson;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;
import java.text.SimpleDateFormat;
import java.util.*;
import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.ui.activity.match.MatchActivity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchAlarmTest {
    private static final long HOUR = 3600000, MINUTE = 60000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserSettingsHelper settings = new UserSettingsHelper(app);
    private final TimeZone deviceZone = TimeZone.getDefault();
    /**
     * Rounded down to a whole minute, since "H:mm" keeps no seconds and the trigger time is
     * compared exactly: 12:34:56.789 becomes 12:34:00.000.
     */
    private final long now = System.currentTimeMillis() / MINUTE * MINUTE;

    @Before
    public void setUp() {
        // a device zone where it is about noon, so that matches ±2 h ("H:mm" GMT on today's date) are today
        TimeZone.setDefault(new SimpleTimeZone((int) ((12 - now % (24 * HOUR) / HOUR) * HOUR), "Noon"));
        settings.setMatchAlarmMinutes(15);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    /** The match screen's header of a match at the given time. */
    private View header(int id, long time) {
        SimpleDateFormat gmt = new SimpleDateFormat("H:mm", Locale.ENGLISH);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Gson parses leniently here, so the unquoted names and the single quoted time are
        // accepted.
        PublicDataStore.allOfMatches.put(id, new Gson().fromJson("{id: " + id
                + ", team1: الأهلي, team2: الزمالك, match_time: '" + gmt.format(time) + "', channels_id: [1]}", Match.class));
        MatchActivity screen = Robolectric.buildActivity(MatchActivity.class, MatchActivity.buildIntent(app, id)).setup().get();
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    @Test
    public void alarmCheckboxSetsAndCancelsTheAlarmWhichNotifiesAndOpensTheMatch() {
        View header = header(901, now + 2 * HOUR);
        assertEquals(View.VISIBLE, header.findViewById(R.id.alarm_view).getVisibility());
        CheckBox alarm = header.findViewById(R.id.alarm_checkBox);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

        // The three clicks set, cancel and set the alarm again, and the settings flag follows each
        // change.
        alarm.performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.peekNextScheduledAlarm().getType());
        // The trigger is the match time less the 15 minute lead: now + 2 h - 15 min.
        assertEquals(now + 2 * HOUR - 15 * MINUTE, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertTrue(settings.isMatchAlarmEnable(901));

        alarm.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(settings.isMatchAlarmEnable(901));

        alarm.performClick();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper runs any work the fired alarm queued there before the
        // notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("تنبيه قبل المباراة", shadowOf(shown).getContentTitle());
        assertEquals("الأهلي vs الزمالك", shadowOf(shown).getContentText());
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        // The content intent may hold several intents; the last is the one that starts the screen,
        // here MatchActivity for match 901.
        assertEquals(MatchActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        assertEquals(901, opens[opens.length - 1].getIntExtra("match_id", -1));
        // A fired alarm leaves the match's alarm flag off.
        assertFalse(settings.isMatchAlarmEnable(901));
    }

    @Test
    public void alarmCheckboxStillSetsTheAlarmAfterARotation() {
        header(904, now + 2 * HOUR);
        // the screen comes back from its saved rows, with no load
        MatchActivity rotated = Robolectric.buildActivity(MatchActivity.class, MatchActivity.buildIntent(app, 904))
                .setup().recreate().get();
        ((RecyclerView) rotated.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.alarm_checkBox).performClick();
        // After recreate, the header still sets the alarm at the match time less 15 minutes.
        assertEquals(now + 2 * HOUR - 15 * MINUTE,
                shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void alarmIsOfferedOnlyWhileItsTimeIsAhead() {
        // A match two hours past offers no alarm.
        assertEquals(View.GONE, header(902, now - 2 * HOUR).findViewById(R.id.alarm_view).getVisibility());
        // the match is ahead, but not its time less the user's 15 minutes
        assertEquals(View.GONE, header(903, now + 10 * MINUTE).findViewById(R.id.alarm_view).getVisibility());
    }
}
