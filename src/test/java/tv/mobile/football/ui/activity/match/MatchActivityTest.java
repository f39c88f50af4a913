/*
 * Tests the match screen reached three ways: a tap on a row of the main table, the notifications
 * from a push and from an alarm, and a direct intent. Each test checks the rows the screen shows:
 * the header, one row per channel and a footer. The shared helpers table, shownRows and
 * pullToRefresh come from MatchesTableTest. Each test first calls PublicDataStore.onDestroyView
 * and sets the stored zone to GMT+03:00, so the times shown do not depend on the device.
 */
package tv.mobile.football.ui.activity.match;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import java.util.Arrays;
import java.util.List;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.fcm.MyFirebaseMessagingService;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.leagues.Match;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.ui.fragment.leagues.MatchAlarmBroadCastReceiver;
import tv.mobile.football.ui.fragment.leagues.MatchAlarmManager;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobile.football.ui.fragment.leagues.MatchesTableTest.*;

/**
 * A tall screen, so that enough rows are laid out for getChildAt to reach the positions used here.
 */
@Config(qualifiers = "h1600dp")
public class MatchActivityTest extends ServerTest {

    @Before
    public void setUp() {
        PublicDataStore.onDestroyView();
        enableClicks();
        // With the zone fixed, the header time asserted below is the same on any machine.
        new UserSettingsHelper(RuntimeEnvironment.getApplication()).setTimeZone("GMT+03:00");
    }

    /**
     * Returns null when the click started nothing.
     */
    private static Intent tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the main screen's table row at the given position and shows what it starts. */
    private static RecyclerView tapMatch(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView table = table(main);
        // the rows, the channels in the store and the ad unit ids have come
        waitFor(() -> table.getChildCount() > position && !PublicDataStore.allOfLiveChannels.isEmpty()
                && main.mSharedPreferencesHelper.getString("interstitialAd") != null);
        Intent started = tap(table.getChildAt(position).findViewById(R.id.match_item));
        // The match screen is built from the exact intent the main screen started, so its extras
        // go through unchanged.
        assertEquals(MatchActivity.class.getName(), started.getComponent().getClassName());
        return rows(Robolectric.buildActivity(MatchActivity.class, started).setup().get());
    }

    private static RecyclerView rows(MatchActivity match) {
        RecyclerView rows = match.findViewById(R.id.recycler_view);
        // More than one child means rows beyond the header have been shown.
        waitFor(() -> rows.getChildCount() > 1);
        return rows;
    }

    @Test
    public void tappingAMatchShowsItsHeaderChannelsAndFooterAndPullReloads() throws Exception {
        RecyclerView rows = tapMatch(4);
        List<String> shown = shownRows(rows);
        // whether the header's alarm checkbox shows depends on the clock: MatchAlarmTest
        assertTrue(shown.get(0).startsWith("الفريق هـ|12:45 AM|الفريق و"));
        assertEquals(Arrays.asList("القناة 1|2", "قناة يوتيوب|1", "قناة المتصفح|1",
                rows.getContext().getString(R.string.reload_info)), shown.subList(1, shown.size()));

        // The old list is kept by reference: the wait below passes only when the refresh gives the
        // adapter a new list object.
        List<?> data = ((RVAdapter) rows.getAdapter()).getData();
        pullToRefresh((SwipeRefreshLayout) rows.getParent());
        waitFor(() -> ((RVAdapter) rows.getAdapter()).getData() != data);
        // After the reload the adapter holds five items.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void matchFromItsPushOrAlarmOnAColdStartShowsItsChannels() {
        Application app = RuntimeEnvironment.getApplication();
        // The push carries the match id as the string "101", while the alarm below carries the
        // number 101; both must open the same match.
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("type", "match")
                .putExtra("title", "t").putExtra("content", "c").putExtra("match_id", "101");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(app, MatchAlarmBroadCastReceiver.class)
                .putExtra(MatchAlarmManager.KEY_MATCH_ID, 101).putExtra(MatchAlarmManager.KEY_MATCH_TITLE, "t"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> taps = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Two notifications are expected: one from the push and one from the alarm.
        assertEquals(2, taps.size());
        for (Notification tap : taps) {
            // as in a new process: the stores are empty and only the match screen is created
            PublicDataStore.allOfMatches.clear();
            PublicDataStore.allOfLiveChannels.clear();
            // A pending intent can hold a stack of intents. The last one is the activity on top,
            // and it is used to build the match screen.
            Intent[] opens = shadowOf(tap.contentIntent).getSavedIntents();
            List<String> shown = shownRows(rows(Robolectric.buildActivity(MatchActivity.class, opens[opens.length - 1]).setup().get()));
            assertEquals(Arrays.asList("القناة 1|2", "القناة 2|2", app.getString(R.string.reload_info)),
                    shown.subList(1, shown.size()));
        }
    }

    @Test
    public void footerSaysNoChannelWhenTheStoreHoldsNoneOfTheMatch() {
        // Gson's lenient parsing accepts the unquoted keys and values. Channel 99 is not in the
        // store, so the footer must report that there are no channels.
        PublicDataStore.allOfMatches.put(990, new Gson().fromJson(
                "{id: 990, team1: أ, team2: ب, match_time: '0:00', channels_id: [99]}", Match.class));
        MatchActivity match = Robolectric.buildActivity(MatchActivity.class,
                MatchActivity.buildIntent(RuntimeEnvironment.getApplication(), 990)).setup().get();
        List<String> shown = shownRows(rows(match));
        // Two rows: the header and the footer.
        assertEquals(2, shown.size());
        assertEquals(match.getString(R.string.no_channels_available_message), shown.get(1));
    }

    @Test
    public void tappingAChannelGoesThroughTheInterstitialToTheChannelScreen() {
        // In the match opened from table row 2, child 0 is the header, so child 2 is the second
        // channel row; the channel screen is expected to open with channel id 2.
        Intent started = tap(tapMatch(2).getChildAt(2).findViewById(R.id.live_channel_item));
        assertEquals(ChannelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("channel_id", -1));
    }
}
