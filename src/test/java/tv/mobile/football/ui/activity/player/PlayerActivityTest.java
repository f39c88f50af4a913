/*
 * Tests PlayerActivity as it plays a playlist at PLAYLIST from the local server. Loading is proven
 * by counting the server's requests for that path. player() records each controller it builds so
 * that releasePlayers destroys it. The tests cover opening the player through the navigator and
 * the source types 5, 6 and 7, which rewrite the URL. They also cover errors: a behind-live-window
 * error prepares the player again, while other errors show a toast. Last come pausing when the
 * screen is off, unless play in background is set, and reloading when a connectivity broadcast
 * arrives.
 */
package tv.mobile.football.ui.activity.player;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.eventbus.CombinedDataEventBus;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.model.DeviceIP;
import tv.mobile.football.ui.activity.about.AboutActivity;
import tv.mobile.football.ui.activity.main.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlayerActivityTest extends ServerTest {
    private static final String PLAYLIST = "/live/ch1/playlist.m3u8";
    private static final String URL = "http://127.0.0.1:1935" + PLAYLIST;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built, including those never set up, so that each one is destroyed
     * after the test.
     */
    private final List<ActivityController<PlayerActivity>> players = new ArrayList<>();

    private ActivityController<PlayerActivity> player(Intent intent) {
        players.add(Robolectric.buildActivity(PlayerActivity.class, intent));
        return players.get(players.size() - 1);
    }

    private Intent intent(String source, int type) {
        // Only the source and the type vary; every other argument is null or 0.
        return PlayerActivity.buildIntent(app, null, 0, source, null, null, null, type);
    }

    private PlayerActivity play(String source, int type) {
        return player(intent(source, type)).setup().get();
    }

    /** Else they load in later tests. */
    @After
    public void releasePlayers() {
        players.forEach(ActivityController::destroy);
    }

    private static long requests() {
        return server.requests().stream().filter(PLAYLIST::equals).count();
    }

    /** Stopped (as after a failure), it loads only when prepared again. */
    private static void reloadsAfter(PlayerActivity player, Runnable action) {
        // First the player must have loaded once and left the idle state. Stopping it makes it
        // idle, and the count taken after that stop includes only the loads that the action
        // causes.
        waitFor(() -> requests() > 0 && player.getPlayer().getPlaybackState() != Player.STATE_IDLE);
        player.getPlayer().stop();
        long before = requests();
        action.run();
        waitFor(() -> player.getPlayer().getPlaybackState() != Player.STATE_IDLE && requests() > before);
    }

    private static void deliver(PlayerActivity player, PlaybackException error) {
        // The player's private ListenerSet is read by reflection, so the error reaches the
        // activity's listener as if the player had raised it, while the player's own state stays
        // unchanged.
        ListenerSet<Player.Listener> listeners = ReflectionHelpers.getField(player.getPlayer(), "listeners");
        listeners.sendEvent(Player.EVENT_PLAYER_ERROR, listener -> listener.onPlayerError(error));
    }

    @Test
    public void navigatorOpensThePlayerOnTheSource() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        screen.mNavigator.navigateToPlayerActivity(null, 0, URL, null, null, null, 0);
        long before = requests();
        // The navigator only started an intent; that intent is taken from the application's queue
        // and used to build the player.
        PlayerActivity player = player(shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(URL, player.getPlayingUrl());
        // A non-null manifest means the playlist was fetched and parsed.
        waitFor(() -> player.getPlayer().getCurrentManifest() != null && requests() > before);
    }

    @Test
    public void signedTypesPlayTheGeneratorsUrlOnceTheIpIsKnown() {
        PublicDataStore.deviceIP = new Gson().fromJson("{device_ip: '127.0.0.1'}", DeviceIP.class);
        String source = "http://127.0.0.1:1935/live/ch1";
        // For type 5 the source, which has no playlist suffix, becomes URL with "?endtime="
        // appended.
        PlayerActivity privateUrl = play(source, 5);
        assertTrue(privateUrl.getPlayingUrl().startsWith(URL + "?endtime="));
        waitFor(() -> privateUrl.getPlayer().getCurrentManifest() != null);
        // An rtmp source keeps its path as it is; it gets no playlist suffix, only the signing
        // query.
        assertTrue(play("rtmp://127.0.0.1:1935/live/ch1", 5).getPlayingUrl()
                .startsWith("rtmp://127.0.0.1:1935/live/ch1?endtime="));

        PlayerActivity redirect = play(source, 6);
        // Type 6 drops the port from the host but keeps the playlist path.
        assertTrue(redirect.getPlayingUrl().startsWith("http://127.0.0.1" + PLAYLIST + "?endtime="));
        waitFor(() -> redirect.getPlayer().getCurrentManifest() != null);

        PlayerActivity tea = play("http://127.0.0.1:1935/app/live/ch1", 7);
        // For type 7 the URL is set later, so the test waits before comparing it to URL exactly.
        waitFor(() -> tea.getPlayingUrl() != null);
        assertEquals(URL, tea.getPlayingUrl());

        // a source too short to sign: the error at once, with no wait for data
        ShadowToast.reset();
        // A short path makes the URL null and the error toast show.
        assertNull(play("http://127.0.0.1:1935/falcon", 5).getPlayingUrl());
        assertEquals(app.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());

        // IP unknown: plays when the refreshed data comes
        PublicDataStore.deviceIP = null;
        PublicDataStore.onDestroyView(); // none left running
        ActivityController<PlayerActivity> controller = player(intent(source, 5));
        // A one-element array lets the lambda write a result. "none" means the bus never emitted,
        // which is different from a null URL.
        String[] urlWhenDataCame = {"none"};
        Subscription recorder = CombinedDataEventBus.getInstance()
                .subscribe(data -> urlWhenDataCame[0] = controller.get().getPlayingUrl());
        PlayerActivity waiting = controller.setup().get();
        waitFor(() -> waiting.getPlayingUrl() != null);
        // Unsubscribes so that later events cannot overwrite the recorded value.
        recorder.unsubscribe();
        assertNull(urlWhenDataCame[0]);
        assertTrue(waiting.getPlayingUrl().startsWith(URL + "?endtime="));
    }

    @Test
    public void behindLiveWindowPreparesAgainOthersTellTheUser() {
        PlayerActivity player = play(URL, 0);
        reloadsAfter(player, () -> deliver(player, ExoPlaybackException.createForSource(
                new BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW)));
        // A behind-live-window error shows no toast.
        assertNull(ShadowToast.getLatestToast());

        // Stopped first, so the idle state checked below shows that this error did not prepare the
        // player again.
        player.getPlayer().stop();
        deliver(player, ExoPlaybackException.createForSource(new IOException(), PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals(app.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Player.STATE_IDLE, player.getPlayer().getPlaybackState());
    }

    @Test
    public void pausesOffScreenUnlessPlayInBackground() {
        // Each setting is tried on a new controller, so the first pass cannot affect the second.
        for (boolean background : new boolean[]{false, true}) {
            new UserSettingsHelper(app).setPlayInBackgroundEnable(background);
            ActivityController<PlayerActivity> controller = player(intent(URL, 0));
            assertTrue(controller.setup().get().getPlayer().getPlayWhenReady());
            // After pause and stop, playWhenReady stays true only when play in background is set.
            assertEquals(background, controller.pause().stop().get().getPlayer().getPlayWhenReady());
        }
        // Puts the setting back to false for the tests that follow.
        new UserSettingsHelper(app).setPlayInBackgroundEnable(false);
    }

    @Test
    public void networkComingBackRefreshesThePlayer() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PlayerActivity player = play(URL, 0);
        // The player is stopped before the broadcast; the broadcast must prepare it again and
        // request the playlist.
        reloadsAfter(player, () -> app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        main.destroy(); // drops its data refresh
    }
}
