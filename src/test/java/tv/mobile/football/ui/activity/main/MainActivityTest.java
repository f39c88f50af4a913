/*
 * Covers MainActivity through the helpers of MainScreenTest: drawer placement and item targets,
 * toolbar share and refresh, stored ad ids and the banner's close timer, uninstall prompts for old
 * packages, URLs passed in the launch intent, connectivity broadcasts, the back-key sequence and
 * the toolbar logo. The intent-filter helpers let a test install fake apps that handle given
 * schemes, which switches the social drawer items from web pages to app links. Checks read the
 * next started activity, the shown dialogs and toasts, or log lines kept under a tag.
 */
package tv.mobile.football.ui.activity.main;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.preference.PreferenceManager;
import android.support.customtabs.*;
import android.support.v4.widget.*;
import android.support.v7.widget.*;
import android.view.*;

import com.afollestad.materialdialogs.*;
import com.google.android.gms.ads.*;
import com.google.android.gms.ads.doubleclick.*;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;

import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.ui.activity.about.AboutActivity;
import tv.mobile.football.ui.activity.player.PlayerActivity;
import tv.mobile.football.ui.activity.settings.SettingsActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's drawer, toolbar, ads, old versions, launch extras and back key. */
public class MainActivityTest extends MainScreenTest {

    /**
     * Builds a filter with one action, one category and any number of data schemes; view gives the
     * VIEW and DEFAULT form through which an app takes links of a scheme.
     */
    private static IntentFilter filter(String action, String category, String... schemes) {
        var filter = new IntentFilter(action);
        filter.addCategory(category);
        for (String scheme : schemes) filter.addDataScheme(scheme);
        return filter;
    }

    private static IntentFilter view(String... schemes) {
        return filter(Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, schemes);
    }

    private static void assertCustomTab(String url, Intent tab) {
        // Data, package and the presence of the session extra are compared as one string, so a
        // failure shows all three at once.
        assertEquals(url + " com.android.chrome true",
                tab.getDataString() + " " + tab.getPackage() + " " + tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private String page(MainActivity main, int item) {
        return clickDrawerItem(main, item).getDataString();
    }

    private static String title(Dialog dialog) {
        return ((MaterialDialog) dialog).getTitleView().getText().toString();
    }

    @Test
    public void drawerOpensFromTheRightAndItsItemsOpenTheirPages() {
        var main = start(MainActivity.class, null);
        // checkActivities(true) makes starting an activity that nothing resolves throw, so every
        // drawer target must resolve to a real activity.
        shadowOf(app).checkActivities(true);
        installCustomTabsBrowser();
        // The Follow item starts nothing and leaves the drawer open. The drawer itself is read
        // from the private drawer field by reflection.
        assertNull(clickDrawerItem(main, R.string.drawer_item_follow));
        Drawer drawer = ReflectionHelpers.getField(main, "drawer");
        assertTrue(drawer.isDrawerOpen()); // Follow is a heading
        assertEquals(Gravity.RIGHT, ((DrawerLayout.LayoutParams) drawer.getSlider().getLayoutParams()).gravity);
        // A page item opens its URL as a custom tab and closes the drawer.
        assertCustomTab(main.getString(R.string.full_matches_url), clickDrawerItem(main, R.string.drawer_item_full_matches));
        assertFalse(drawer.isDrawerOpen());
        assertEquals(AboutActivity.class.getName(), clickDrawerItem(main, R.string.drawer_item_about).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), clickDrawerItem(main, R.string.drawer_item_settings).getComponent().getClassName());
        assertEquals("https://www.youtube.com/", page(main, R.string.drawer_item_youtube));

        // without their apps, the web pages
        assertEquals("https://www.facebook.com/000000000000000", page(main, R.string.drawer_item_facebook));
        assertEquals("https://twitter.com/#!/example-sports-page", page(main, R.string.drawer_item_twitter));
        // Fake apps with view filters for the fb and twitter schemes switch these two items to app
        // links.
        installApp("com.facebook.katana", 1, view("fb"));
        installApp("com.twitter.android", 1, view("twitter"));
        assertEquals("fb://page/000000000000000", page(main, R.string.drawer_item_facebook));
        assertEquals("twitter://user?screen_name=example-sports-page", page(main, R.string.drawer_item_twitter));

        // the bug report opens once the drawer has closed
        drawer = openDrawer(main);
        tapItem(drawer, R.string.drawer_item_bug_report);
        looper().idle();
        // Right after the tap the drawer is still closing and nothing has been logged yet; the
        // NEW_BUG invoke appears only after settle has finished closing it.
        assertTrue(logs("Instabug").isEmpty());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen());
        assertEquals(List.of("invoke: NEW_BUG"), logs("Instabug"));
    }

    @Test
    public void toolbarSharesRefreshesAndFabOpensTheBugPrompt() {
        var main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_share);
        var chooser = nextStarted();
        // Share opens a chooser that wraps a text intent made of the share_content string followed
        // by the app URL, and it logs one share event.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_content) + "http://football-app.example/",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of("logShare: ShareEvent"), logs("Answers"));
        SwipeRefreshLayout loader = matchesTab(main).findViewById(R.id.swipeRefreshLayout);
        var before = PublicDataStore.deviceIP;
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        while (!loader.isRefreshing() && !looper().isIdle()) looper().runOneTask();
        assertTrue(loader.isRefreshing());
        waitFor(() -> PublicDataStore.deviceIP != before && !loader.isRefreshing());
        main.findViewById(R.id.fab).performClick();
        looper().idle(); // lets ButterKnife take clicks again
        assertEquals(List.of("invoke: PROMPT_OPTION"), logs("Instabug"));
    }

    @Test
    public void adIdsAreStoredAndUnfilledAdsNeverBlock() {
        var main = start(MainActivity.class, null);
        // The preferences are read only after the interstitial's failure is logged. They must then
        // hold exactly these five keys and no others.
        waitFor(() -> logs("MainActivity").contains("onAdFailedToLoad")); // the interstitial was asked for
        String unit = "ca-app-pub-3940256099942544/";
        assertEquals(Map.of("videoId", "aqz-KE-bpKQ", "videoAd", unit + "5224354917", "mainBannerAd", unit + "6300978111",
                "playerBannerAd", unit + "6300978111", "interstitialAd", unit + "1033173712"), PreferenceManager.getDefaultSharedPreferences(app).getAll());

        // the banner was asked for but never fills
        ViewGroup banner = main.findViewById(R.id.adMobView);
        View close = main.findViewById(R.id.closeAdBtn);
        assertTrue(banner.getChildAt(0) instanceof PublisherAdView);
        // An unfilled banner leaves both the banner and its close button hidden.
        assertFalse(banner.isShown() || close.isShown());

        // had it filled: closing hides it for 30 s
        ((AdListener) ReflectionHelpers.getField(banner.getChildAt(0), "mAdListener")).onAdLoaded();
        assertTrue(banner.isShown());
        close.performClick();
        assertFalse(banner.isShown() || close.isShown());
        // The banner is still hidden 29 s after the close and shows again at 30 s, together with
        // its close button.
        looper().idleFor(Duration.ofSeconds(29));
        assertFalse(banner.isShown());
        looper().idleFor(Duration.ofSeconds(1));
        assertTrue(banner.isShown() && close.isShown());
        // The player opens on the first tap, because no interstitial ever loaded to show first.
        tapFirstStream(1); // it opens at once, with no interstitial first
        assertEquals(PlayerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void installedOldVersionsGetUninstallDialogs() {
        // Two packages with launcher activities make two dialogs, one per package, each with its
        // own title: the old-version one first, then the store-version one.
        installApp("com.mobikora.line", 1, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER));
        installApp("sport.devuser.mobikora", 1, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER));
        var main = start(MainActivity.class, null);
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        // one dialog for the one old package
        assertEquals(List.of(main.getString(R.string.uninstall_old_version_dialog_title),
                main.getString(R.string.uninstall_play_store_dialog_title)), dialogs.stream().map(MainActivityTest::title).toList());

        // the store version: the user keeps it, so it is asked again
        ((MaterialDialog) dialogs.get(1)).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button starts the uninstall for a result, with a package: URI that names
        // the package.
        var uninstall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.getAction());
        assertEquals("package:sport.devuser.mobikora", uninstall.intent.getDataString());
        // A cancelled result means the package stayed, so a third dialog with the same title is
        // shown.
        shadowOf(main).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals(title(dialogs.get(1)), title(ShadowDialog.getLatestDialog()));

        // the old version's button likewise; once it is gone, no old-version dialog is left
        ((MaterialDialog) dialogs.get(0)).getActionButton(DialogAction.POSITIVE).performClick();
        uninstall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("package:com.mobikora.line", uninstall.intent.getDataString());
        // The package and its activity are removed before RESULT_OK is delivered, so the package
        // reads as uninstalled. After that, no showing dialog has the old-version title.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.mobikora.line", "com.mobikora.line.Main"));
        shadowOf(app.getPackageManager()).removePackage("com.mobikora.line");
        shadowOf(main).receiveResult(uninstall.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                && title(dialog).equals(main.getString(R.string.uninstall_old_version_dialog_title))));
    }

    @Test
    public void notificationUrlOpensOnStart() {
        installCustomTabsBrowser();
        // With the flag true the URL opens as a custom tab; with it false it opens through a plain
        // view intent with no package. Each start builds a new MainActivity.
        start(MainActivity.class, MainActivity.buildIntent(app, "https://example.org/news/1", true));
        assertCustomTab("https://example.org/news/1", nextStarted());
        start(MainActivity.class, MainActivity.buildIntent(app, "https://example.org/news/2", false));
        var browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/news/2 null",
                browser.getAction() + " " + browser.getDataString() + " " + browser.getPackage());
    }

    @Test
    public void connectedNetworkRefreshesDataAndPlayer() {
        var main = startMain();
        var player = start(PlayerActivity.class, PlayerActivity.buildIntent(app, "ch", 1,
                "http://127.0.0.1:1935/live/ch1/playlist.m3u8", null, null, null, 0));
        // The connectivity broadcast, sent through the main screen, must give the open player a
        // new current media item (compared by identity) and must also fetch a new device IP.
        Object item = player.getPlayer().getCurrentMediaItem();
        var before = PublicDataStore.deviceIP;
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        looper().idle();
        assertNotSame(item, player.getPlayer().getCurrentMediaItem());
        waitFor(() -> PublicDataStore.deviceIP != before);
    }

    @Test
    public void backClosesTheDrawerThenScrollsUpThenLeaves() {
        var main = startMain();
        var drawer = openDrawer(main);
        // The first back press only closes the open drawer, with no toast.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen());
        assertNull(ShadowToast.getTextOfLatestToast());
        var matches = list(matchesTab(main));
        var layout = (LinearLayoutManager) matches.getLayoutManager();
        // Scrolled to the last row, back scrolls the list to the top and shows the exit toast
        // without finishing.
        matches.scrollToPosition(matches.getAdapter().getItemCount() - 1);
        looper().idleFor(Duration.ofMillis(100));
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        main.onBackPressed();
        looper().idleFor(Duration.ofMillis(100));
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals(main.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        looper().idleFor(Duration.ofSeconds(2)); // too late: a first press again
        // Two seconds later this press counts as a first press again and shows a second toast; the
        // press straight after it finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed(); // no interstitial ever loads
        assertTrue(main.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarShowsTheAppLogo() {
        var main = start(MainActivity.class, null);
        View toolbar = main.findViewById(R.id.toolbar), logo = main.findViewById(R.id.app_logo);
        assertTrue(logo.isShown() && logo.getWidth() > 0);
        var shot = Bitmap.createBitmap(toolbar.getWidth(), toolbar.getHeight(), Bitmap.Config.ARGB_8888);
        toolbar.draw(new Canvas(shot));
        int centre = shot.getPixel((logo.getLeft() + logo.getRight()) / 2, (logo.getTop() + logo.getBottom()) / 2);
        assertNotEquals(main.getColor(R.color.primary), centre);
    }
}
