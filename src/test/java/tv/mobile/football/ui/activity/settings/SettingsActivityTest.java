/*
 * Tests the settings screen, opened from the main screen's drawer. Its checkboxes show the stored
 * settings and each click writes the new value. The time-zone spinner lists distinct, valid GMT
 * ids, and a new choice is stored and changes the times in the main table. The spinner starts on
 * the device's offset when no zone is stored. The alarm spinner stores minutes, and the FAB hides
 * while the page scrolls. tapDrawerItem is public and static so other tests can use it. tearDown
 * restores the device's default zone, which one test changes.
 */
package tv.mobile.football.ui.activity.settings;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.ui.activity.main.MainActivity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobile.football.ui.fragment.leagues.MatchesTableTest.*;

@Config(qualifiers = "h1600dp")
public class SettingsActivityTest extends ServerTest {
    private final UserSettingsHelper settings = new UserSettingsHelper(RuntimeEnvironment.getApplication());
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    /**
     * Kept so the time-zone test can still read the main screen's table after the settings screen
     * opens.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        PublicDataStore.onDestroyView();
        enableClicks();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    /** Taps the drawer item with the given title on the main screen and returns what it starts. */
    public static Intent tapDrawerItem(MainActivity main, int title) {
        RecyclerView items = main.findViewById(R.id.material_drawer_recycler_view);
        // The loop ends only when it returns. The title must be on a row that is laid out;
        // otherwise getChildAt returns null and the next call throws.
        for (int i = 0; ; i++) {
            // Rows that lack a name view give null and are skipped.
            TextView name = items.getChildAt(i).findViewById(R.id.material_drawer_name);
            if (name != null && name.getText().toString().equals(main.getString(title))) {
                items.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private SettingsActivity openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = tapDrawerItem(main, R.string.drawer_item_settings);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    @Test
    public void switchesShowAndStoreTheSettings() {
        // Sets these three values, with the others left as they are, to give the states listed in
        // shown.
        settings.setNotificationMatchEventsEnable(false);
        settings.setNotificationSocialEnable(false);
        settings.setPlayInBackgroundEnable(true);
        SettingsActivity screen = openSettings();
        int[] boxes = {R.id.match_starting_checkBox, R.id.match_events_checkBox, R.id.video_checkBox,
                R.id.news_checkBox, R.id.facebook_checkBox, R.id.alert_checkBox, R.id.playBackground_checkBox};
        BooleanSupplier[] stored = {settings::isNotificationMatchStartingEnable, settings::isNotificationMatchEventsEnable,
                settings::isNotificationVideoEnable, settings::isNotificationNewsEnable, settings::isNotificationSocialEnable,
                settings::isNotificationAlertEnable, settings::isPlayInBackgroundEnable};
        boolean[] shown = {true, false, true, true, false, true, true};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = screen.findViewById(boxes[i]);
            assertEquals(shown[i], box.isChecked());
            // Each click must write the setting at once, so after the click the stored value is
            // the opposite of what was shown.
            box.performClick();
            assertEquals(!shown[i], stored[i].getAsBoolean());
        }
    }

    @Test
    public void choosingATimeZoneStoresItAndTheTableShowsItsTimes() {
        settings.setTimeZone("GMT+03:00");
        Spinner zones = openSettings().findViewById(R.id.timeZone_spinner);
        // Waiting for the GMT+03:00 table makes sure the main screen has loaded before the zone
        // changes.
        waitFor(() -> shownRows(table(main)).equals(TABLE_IN_GMT_PLUS_3));
        assertEquals("GMT+03:00", zones.getSelectedItem());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < zones.getCount(); i++) {
            labels.add((String) zones.getItemAtPosition(i));
            // Each label must be the id that TimeZone returns for it; an id that TimeZone does not
            // recognise comes back as "GMT" and fails here.
            assertEquals(labels.get(i), TimeZone.getTimeZone(labels.get(i)).getID());
        }
        // The labels have no duplicates.
        assertEquals(labels.size(), new HashSet<>(labels).size());
        assertTrue(labels.containsAll(List.of("GMT-05:00", "GMT+00:00", "GMT+05:30")));

        // The table must redraw under the new zone, and the choice must be stored.
        zones.setSelection(labels.indexOf("GMT+00:00"));
        waitFor(() -> shownRows(table(main)).get(2).equals("الفريق أ|05:00 PM|الفريق ب"));
        assertEquals("GMT+00:00", settings.getTimeZone());
        assertEquals("الفريق ط|08:00 AM|الفريق ي", shownRows(table(main)).get(7));
    }

    @Test
    public void zoneSpinnerStartsOnTheDevicesOffsetWhenNoneIsStored() {
        // -210 minutes times 60000 ms is -12,600,000 ms, which is -3 h 30 min, so the spinner
        // shows GMT-03:30 and stores it.
        TimeZone.setDefault(new SimpleTimeZone(-210 * 60000, "Device"));
        Spinner zones = openSettings().findViewById(R.id.timeZone_spinner);
        assertEquals("GMT-03:30", zones.getSelectedItem());
        assertEquals("GMT-03:30", settings.getTimeZone());
    }

    @Test
    public void alarmSpinnerShowsAndStoresTheMinutes() {
        settings.setMatchAlarmMinutes(20);
        Spinner minutes = openSettings().findViewById(R.id.matchAlarm_spinner);
        // Sixty entries. Selecting position 45 stores 45, so position and minutes coincide.
        assertEquals(60, minutes.getCount());
        assertEquals(20, minutes.getSelectedItem());
        minutes.setSelection(45);
        // Runs the selection callback, which the spinner posts to the looper, before the stored
        // value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45, settings.getMatchAlarmMinutes());
    }

    @Test
    @Config(qualifiers = "h400dp")
    public void fabHidesWhileTheSettingsScrollAndShowsWhenTheyStop() {
        SettingsActivity screen = openSettings();
        View fab = screen.findViewById(R.id.fab);
        View scroll = screen.findViewById(R.id.setting_scroll_view);
        assertEquals(View.VISIBLE, fab.getVisibility());
        ValueAnimator.setDurationScale(0); // animations off: the FAB's own take no time
        try {
            for (int y = 20; y <= 200; y += 20) { // the user keeps scrolling
                scroll.scrollTo(0, y);
                // The 20 ms pauses between scroll steps are too short for the FAB to come back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                assertEquals(View.GONE, fab.getVisibility());
            }
            // After 200 ms with no scrolling the FAB must be visible again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, fab.getVisibility());
        } finally {
            // Restored in finally, so animations run normally in later tests even when an
            // assertion fails.
            ValueAnimator.setDurationScale(1);
        }
    }
}
