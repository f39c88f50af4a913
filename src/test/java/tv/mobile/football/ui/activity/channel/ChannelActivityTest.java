/*
 * Exercises the channel screen against the test server: its header and stream rows, pull to
 * refresh, restoring from saved state, and what a tap on each kind of stream opens. channel clears
 * the shared store, stores an interstitial unit, builds the screen for a channel id and waits
 * until rows beyond the header have arrived. tap clicks a view, idles the main looper and returns
 * the activity started, if any. install adds a fake package, optionally with a launcher activity,
 * so tests can switch between having and lacking the apps a stream needs. dialog and title read
 * the latest material dialog.
 */
package tv.mobile.football.ui.activity.channel;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.model.APK;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.ui.activity.player.PlayerActivity;
import tv.mobile.football.ui.activity.youtube.YouTubeActivity;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChannelActivityTest extends ServerTest {
    /**
     * The source URL that channel 1's first stream hands to a player; the restore and mx checks
     * expect it too.
     */
    private static final String URL = "http://127.0.0.1:1935/live/ch1/playlist.m3u8";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow package manager holds the fake installed packages that install adds.
     */
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A channel's rows; its interstitial is asked for (never fills). */
    private RecyclerView channel(int id) {
        PublicDataStore.onDestroyView(); // none left running
        // commit writes the preference at once, so it is in place when the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("interstitialAd", "unit").commit();
        RecyclerView list = Robolectric.buildActivity(ChannelActivity.class, ChannelActivity.buildIntent(app, id))
                .setup().get().findViewById(R.id.recycler_view);
        // More than one item means stream rows have arrived beyond the header.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /** Taps; returns the activity started, if any. */
    private Intent tap(View view) {
        // Returns null when the click started nothing, for example when it only showed a dialog.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String title() {
        return dialog().getTitleView().getText().toString();
    }

    private void install(String packageName, int versionCode, IntentFilter launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        pm.installPackage(info);
        if (launcher != null) {
            // The launcher filter is registered on an activity named after the package with .Main
            // appended.
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            pm.addIntentFilterForActivity(component, launcher);
        }
    }

    @Test
    public void channelScreenShowsItsStreamsAndRefreshes() {
        // opened by a tap: LiveChannelFragmentTest
        RecyclerView list = channel(1);
        // A header and two stream rows; the header shows the title, a stream count of 2 and a logo
        // that loads later.
        waitFor(() -> list.getChildCount() == 3);
        View header = list.getChildAt(0);
        assertEquals("القناة 1", text(header, R.id.title));
        assertEquals("2", text(header, R.id.streamsCount));
        waitFor(() -> ((ImageView) header.findViewById(R.id.channelLogo)).getDrawable() != null);
        assertEquals("1. HD", text(list.getChildAt(1), R.id.title));
        assertEquals("2. SD", text(list.getChildAt(2), R.id.title));

        // pull to refresh loads the rows again
        List<RvRow> shown = ((RVAdapter) list.getAdapter()).getData();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        pullToRefresh(swipe);
        waitFor(() -> ((RVAdapter) list.getAdapter()).getData() != shown && list.getChildCount() == 3);
    }

    @Test
    public void playerStreamsCheckPlayServicesThenOpenThePlayerByType() {
        RecyclerView list = channel(1);
        // Without the play-services package, a player row starts nothing. It shows an update
        // dialog and a toast, and the dialog's positive button opens the store listing.
        assertNull(tap(list.getChildAt(1)));
        assertEquals(app.getString(R.string.update_play_services_dialog_title), title());
        assertEquals("please download google play service", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.google.android.gms",
                tap(dialog().getActionButton(DialogAction.POSITIVE)).getDataString());

        // Once the play-services package is installed at this version code, the same row opens
        // PlayerActivity.
        install("com.google.android.gms", 12451000, null);
        Intent plain = tap(list.getChildAt(1));
        assertEquals(PlayerActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals(URL, plain.getStringExtra("source"));
        // The type extra picks the player: 0 for the first row, 5 for the second, 6 for channel
        // 2's first row and 7 for its tea row. The tea row's source keeps the app segment instead
        // of a playlist URL.
        assertEquals(0, plain.getIntExtra("type", -1));
        assertEquals(5, tap(list.getChildAt(2)).getIntExtra("type", -1));
        // Each call to channel builds a new screen, so every tap here is on a fresh activity's
        // rows.
        assertEquals(6, tap(channel(2).getChildAt(1)).getIntExtra("type", -1));
        Intent tea = tap(channel(2).getChildAt(2));
        assertEquals(7, tea.getIntExtra("type", -1));
        assertEquals("http://127.0.0.1:1935/app/live/ch1", tea.getStringExtra("source"));
    }

    @Test
    public void restoredInANewProcessItsStreamsStillPlay() {
        install("com.google.android.gms", 12451000, null);
        ActivityController<ChannelActivity> shown = Robolectric.buildActivity(ChannelActivity.class,
                ChannelActivity.buildIntent(app, 1)).setup();
        // Waits until the store holds channels, so the saved state has rows to keep.
        waitFor(() -> !PublicDataStore.allOfLiveChannels.isEmpty());
        Bundle saved = new Bundle();
        shown.saveInstanceState(saved);
        // as in a new process: the store is empty and the screen shows its saved rows
        PublicDataStore.allOfLiveChannels.clear();
        RecyclerView restored = Robolectric.buildActivity(ChannelActivity.class, ChannelActivity.buildIntent(app, 1))
                .setup(saved).get().findViewById(R.id.recycler_view);
        assertEquals(URL, tap(restored.getChildAt(1)).getStringExtra("source"));
    }

    @Test
    public void browserYouTubeAndMxStreamsOpenInTheirApps() {
        // Channel 5's row is a browser stream. With no custom-tabs browser, it gives a plain view
        // intent with no package.
        Intent plainView = tap(channel(5).getChildAt(1));
        assertEquals("https://example.org/", plainView.getDataString());
        assertEquals(Intent.ACTION_VIEW, plainView.getAction());
        assertNull(plainView.getPackage());

        // a Custom Tabs browser: its custom tab
        installCustomTabsBrowser();
        Intent customTab = tap(channel(5).getChildAt(1));
        assertEquals("com.android.chrome", customTab.getPackage());
        assertEquals("https://example.org/", customTab.getDataString());
        assertTrue(customTab.hasExtra("android.support.customtabs.extra.SESSION"));

        // Channel 4's row opens YouTubeActivity with the video id taken from its link.
        Intent youTube = tap(channel(4).getChildAt(1));
        assertEquals(YouTubeActivity.class.getName(), youTube.getComponent().getClassName());
        assertEquals("aqz-KE-bpKQ", youTube.getStringExtra("youtubeId"));

        RecyclerView mx = channel(3);
        // Channel 3's row needs the mx package. Without it, a dialog offers the store listing;
        // once the package is installed with a launcher activity, the tap sends the stream URL
        // straight to that package.
        assertNull(tap(mx.getChildAt(1)));
        assertEquals(app.getString(R.string.download_mx_player_dialog_title), title());
        assertEquals("market://details?id=com.mxtech.videoplayer.ad",
                tap(dialog().getActionButton(DialogAction.POSITIVE)).getDataString());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.mxtech.videoplayer.ad", 1, launcher);
        Intent player = tap(mx.getChildAt(1));
        assertEquals("com.mxtech.videoplayer.ad", player.getPackage());
        assertEquals(URL, player.getDataString());
    }

    @Test
    public void unknownTypeOffersTheNewVersion() {
        install("com.google.android.gms", 12451000, null);
        // A newer APK record is set in the presenter's static field. Channel 6's type is unknown,
        // so the tap shows a message whose text holds the expected phrase, and its positive button
        // leads on to the new-version dialog.
        MatchesTablePresenter.apk = new Gson().fromJson("{version_name: '9.0', version_code: 900}", APK.class);
        assertNull(tap(channel(6).getChildAt(1)));
        assertTrue(dialog().getContentView().getText().toString().contains("لا تعمل في الإصدار الحالي"));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(app.getString(R.string.new_version_dialog_title), title());
    }
}
