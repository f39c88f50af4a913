/*
 * Drives the app's screens against the StubServer and checks what reaches them. It covers the rows
 * each screen shows, the retry layout after a failed load and the refresh indicator during a
 * pending request. It also covers toolbar and connectivity refreshes, preferences written from the
 * server's data, the device IP, and rows restored from saved state. Helpers read a list as its
 * TextView texts each followed by '|', count the /api/main_data requests the server recorded, and
 * find a MainActivity tab's RecyclerView by its pager fragment tag.
 */
package tv.mobile.football.data;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.ui.activity.about.AboutActivity;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.ui.activity.match.MatchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens' data from the backend's stand-in server through PublicDataStore and the buses. */
public class PublicDataStoreTest extends ServerTest {
    /**
     * Text from the served data that the matches table shows; the tests wait for it as the sign
     * that the main load has reached the screen.
     */
    private static final String MATCH_101 = "الفريق أ";
    private static final String GROUP_1 = "قنوات رياضية";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The store is static and outlives each test, so it is emptied first. Otherwise a screen could
     * show cached rows without any request, and the loads() counts would not match.
     */
    @Before
    public void emptyStore() {
        PublicDataStore.onDestroyView();
        PublicDataStore.allOfMatches.clear();
        PublicDataStore.allOfLiveChannels.clear();
        PublicDataStore.deviceIP = null;
    }

    @Test
    public void eachPresenterLoadReachesItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(tab(main, 1)).contains(MATCH_101) && texts(tab(main, 0)).contains(GROUP_1));
        assertTrue(texts(tab(main, 1)).startsWith("2024-05-18|الدوري الأول|الفريق أ|"));

        // Emptying the matches makes MatchActivity load again instead of reading the store.
        PublicDataStore.allOfMatches.clear();
        int loads = loads();
        RecyclerView match = Robolectric.buildActivity(MatchActivity.class, MatchActivity.buildIntent(app, 102))
                .setup().get().findViewById(R.id.recycler_view);
        waitFor(() -> texts(match).contains("الفريق ج|07:30 PM|الفريق د|"));
        assertEquals(loads + 1, loads());

        PublicDataStore.allOfLiveChannels.clear();
        RecyclerView channel = Robolectric.buildActivity(ChannelActivity.class, ChannelActivity.buildIntent(app, 2))
                .setup().get().findViewById(R.id.recycler_view);
        // equals rather than contains, so the channel screen shows exactly these cells and nothing
        // more.
        waitFor(() -> texts(channel).equals("القناة 2|2|1. HD|2. SD|"));
        assertEquals(loads + 2, loads());
    }

    @Test
    public void failedLoadShowsRetryOnEmptyScreenAndKeepsFullOne() {
        // The first screen loads fully and its row text is kept, so the recovered screen can be
        // compared with it later.
        MainActivity full = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(tab(full, 1)).contains(MATCH_101));
        String rows = texts(tab(full, 1));

        // With the server gone, the next load fails, and both the new activity and the already
        // filled one receive that failure.
        server.stop();
        try {
            MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
            View retry = retryLayout(empty);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.error_occurred),
                    ((TextView) retry.findViewById(R.id.tvMessage)).getText());
            assertEquals("", texts(tab(empty, 1)));
            // the full screen got the same failure: it keeps its rows and shows no retry layout
            assertEquals(rows, texts(tab(full, 1)));
            assertEquals(View.INVISIBLE, retryLayout(full).getVisibility());

            // The server is started again before the click so the retried request succeeds. The
            // finally block still restarts it so later tests get a fresh server.
            server = StubServer.start(new File("stubs/data"));
            retry.performClick();
            // After the retry, the formerly empty screen shows exactly the rows the first screen
            // showed.
            waitFor(() -> texts(tab(empty, 1)).equals(rows));
            assertEquals(View.INVISIBLE, retry.getVisibility());
        } finally {
            restartServer(new File("stubs/data"));
        }
    }

    @Test
    public void loaderShownWhileLoadingAndHiddenAfter() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's RecyclerView sits directly inside its SwipeRefreshLayout, which is the loading
        // indicator checked below.
        SwipeRefreshLayout loader = (SwipeRefreshLayout) tab(main, 1).getParent();
        waitFor(() -> texts(tab(main, 1)).contains(MATCH_101) && !loader.isRefreshing());

        server.stop();
        try {
            // a backend that takes the request and does not answer until it goes away
            try (ServerSocket silent = new ServerSocket(StubServer.API_PORT, 50, InetAddress.getLoopbackAddress())) {
                // The socket is bound to API_PORT on loopback and never accepts, so the app's
                // connection is queued but never answered and the refresh stays pending while the
                // assertions run.
                shadowOf(main).clickMenuItem(R.id.action_refresh);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(loader.isRefreshing());
                // One toolbar refresh turns on the indicators of both tabs.
                assertTrue(((SwipeRefreshLayout) tab(main, 0).getParent()).isRefreshing());
            }
            // Once the socket is closed, the pending request fails and the indicator has to turn
            // off.
            waitFor(() -> !loader.isRefreshing());
        } finally {
            restartServer(new File("stubs/data"));
        }
    }

    @Test
    public void toolbarRefreshShowsChangedData() throws IOException {
        // A private copy of the data lets the test edit main_data.json without changing
        // stubs/data; the server is restarted to serve that copy.
        Path data = copyOfData(tmp.newFolder("data"));
        restartServer(data.toFile());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> texts(tab(main, 1)).contains(MATCH_101));

            Path mainData = data.resolve("main_data.json");
            // Renames MATCH_101's team in the served data, so only a fresh request can show the
            // new name.
            Files.writeString(mainData, Files.readString(mainData).replace(MATCH_101, "الفريق الجديد"));
            shadowOf(main).clickMenuItem(R.id.action_refresh);
            // The expected cells show the renamed team in place within its row, between the league
            // and the kick-off time.
            waitFor(() -> texts(tab(main, 1)).contains("الدوري الأول|الفريق الجديد|05:00 PM|الفريق ب|"));
        } finally {
            restartServer(new File("stubs/data"));
        }
    }

    @Test
    public void adUnitIdsStoredInDefaultPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the contains check below sees only what this launch
        // stores.
        prefs.edit().clear().commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The keys appear only after the main load answers, so the test waits for one of them
        // before reading all five.
        waitFor(() -> prefs.contains("videoId"));
        assertEquals("aqz-KE-bpKQ", prefs.getString("videoId", null));
        assertEquals("ca-app-pub-3940256099942544/5224354917", prefs.getString("videoAd", null));
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("mainBannerAd", null));
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs.getString("playerBannerAd", null));
        assertEquals("ca-app-pub-3940256099942544/1033173712", prefs.getString("interstitialAd", null));
    }

    @Test
    public void networkComingBackRefreshesData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(tab(main, 1)).contains(MATCH_101) && !PublicDataStore.allOfLiveChannels.isEmpty());
        int loads = loads();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means offline, so this broadcast must not start a load.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads, loads());

        // The active network becomes a connected Wi-Fi network before the next broadcast.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Emptying the live channels gives the wait below a sign that the reload has finished.
        PublicDataStore.allOfLiveChannels.clear();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> !PublicDataStore.allOfLiveChannels.isEmpty());
        assertEquals(loads + 1, loads());
    }

    @Test
    public void deviceIpIsTheAddressTheServerReports() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String source = "http://127.0.0.1:1935/live/ch1";
        // a private URL needs the device IP: without it a refresh starts and no URL comes back yet
        assertNull(Utility.generatePrivateUrl(source, about, "k", new int[]{'s'}));
        // The first call had no device IP and returned null; the refresh it started sets deviceIP
        // from the address the server reports.
        waitFor(() -> PublicDataStore.deviceIP != null);
        assertEquals("127.0.0.1", PublicDataStore.deviceIP.getDeviceIP());
        // With the IP known, the same call now returns a URL built on the source stream path.
        assertTrue(Utility.generatePrivateUrl(source, about, "k", new int[]{'s'})
                .startsWith("http://127.0.0.1:1935/live/ch1/playlist.m3u8?kendtime="));
    }

    @Test
    public void recreatedScreensShowTheSameRowsWhole() {
        // matches table: Text, GroupItem, Match rows (its load also fills the store for the screens below)
        assertSameRowsAfterRestore(MainActivity.class, new Intent(app, MainActivity.class), a -> tab(a, 1));
        // match screen: Match, LiveChannel rows and the footer's Text
        assertSameRowsAfterRestore(MatchActivity.class, MatchActivity.buildIntent(app, 101),
                a -> a.findViewById(R.id.recycler_view));
        // channel screen: LiveChannel and Stream rows
        assertSameRowsAfterRestore(ChannelActivity.class, ChannelActivity.buildIntent(app, 1),
                a -> a.findViewById(R.id.recycler_view));
    }

    /**
     * Loads the screen and records its rows and shown text, then saves its state through a real
     * Parcel round trip. It rebuilds the screen from that Bundle and checks that it shows the same
     * rows without a new /api/main_data request.
     */
    private <A extends Activity> void assertSameRowsAfterRestore(Class<A> screen, Intent intent,
                                                                 java.util.function.Function<A, RecyclerView> list) {
        ActivityController<A> first = Robolectric.buildActivity(screen, intent).setup();
        // Waits until the list holds more than two items and shows at least one cell.
        waitFor(() -> list.apply(first.get()).getAdapter().getItemCount() > 2 && texts(list.apply(first.get())).contains("|"));
        String rows = rows(list.apply(first.get()));
        String shown = texts(list.apply(first.get()));
        int loads = loads();

        Bundle saved = new Bundle();
        // pause, save, then stop follows the order Android uses before it stops an activity.
        first.pause().saveInstanceState(saved).stop();
        // The Parcel round trip forces every saved value through parcelling and gives back new
        // objects, as after the process is killed; a Bundle passed on directly would keep the same
        // objects.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader lets the app's own Parcelable classes be found while
        // unparcelling.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        A second = Robolectric.buildActivity(screen, intent).setup(restored).get();
        // The rows are compared before any wait, so they must come from the restored Bundle and
        // not from a load.
        assertEquals(rows, rows(list.apply(second)));
        waitFor(() -> texts(list.apply(second)).equals(shown));
        assertEquals("the rows came from the saved state", loads, loads());
    }

    /** Each row: its type, its data's class and all of the data's fields. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        try {
            // getData is looked up on the adapter's runtime class, so any adapter with a public
            // getData() returning its rows works here.
            List<RvRow> rows = (List<RvRow>) list.getAdapter().getClass().getMethod("getData").invoke(list.getAdapter());
            // Gson writes each field of the row's data, so two lists compare equal only if every
            // row's type, data class and field values match.
            return rows.stream().map(r -> r.getType() + " " + r.getData().getClass().getSimpleName() + " "
                    + new Gson().toJson(r.getData())).collect(Collectors.joining("\n"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int loads() {
        // Counts only requests whose path is exactly /api/main_data; other endpoints are ignored.
        return (int) server.requests().stream().filter("/api/main_data"::equals).count();
    }

    private static RecyclerView tab(MainActivity activity, int position) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>; in these
        // tests position 1 holds the matches and position 0 the channel groups.
        Fragment page = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static View retryLayout(MainActivity activity) {
        // The retry layout is looked up two levels above the matches list, above its
        // SwipeRefreshLayout.
        return ((View) tab(activity, 1).getParent().getParent()).findViewById(R.id.tryAgainLayout);
    }

    private static String texts(View view) {
        // Each TextView's text is followed by '|' in depth-first order, so a row reads as
        // cell|cell|; other views that are not ViewGroups add nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
