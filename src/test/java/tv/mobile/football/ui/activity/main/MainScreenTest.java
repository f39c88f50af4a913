/*
 * Base for the main screen's Robolectric tests. Before each test it resets the static state that
 * outlives a screen, and after each test it tears down every activity started through start(). The
 * helpers reach the matches tab's list and drive the navigation drawer. clickDrawerItem opens the
 * drawer, lets it settle, taps the item and settles again, and only then reads the next started
 * intent. Other helpers register fake packages, open a channel and tap its first stream, and read
 * dialogs and logs.
 */
package tv.mobile.football.ui.activity.main;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;
import java.util.stream.Collectors;

import tv.mobile.football.*;
import tv.mobile.football.eventbus.CombinedDataEventBus;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen's tests share. */
public abstract class MainScreenTest extends ServerTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each controller that start() builds, so destroyStarted can end them; activities built
     * in other ways are not in it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetStatics() {
        MatchesTablePresenter.shouldLoad = false; // no update check on the first load
        ReflectionHelpers.setStaticField(CombinedDataEventBus.class, "sInstance", null); // earlier screens' presenters
        enableClicks();
    }

    @After
    public void destroyStarted() {
        // The calls follow the lifecycle order: pause, then stop, then destroy.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // laid out.
        var controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected MainActivity startMain() {
        var activity = start(MainActivity.class, null);
        // More than one item in the matches list means the data has arrived; until then the tab
        // holds at most one row.
        waitFor(() -> list(matchesTab(activity)).getAdapter().getItemCount() > 1);
        return activity;
    }

    protected static View matchesTab(Activity activity) {
        // This tag is the one FragmentPagerAdapter gives the fragment at page 1 of the pager whose
        // id is R.id.container, which is the second tab.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1").getView();
    }

    protected static RecyclerView list(View view) {
        return view.findViewById(R.id.recycler_view);
    }

    protected static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    /** Runs the drawer's slide to its end (frames while the clock moves on). */
    protected static void settle(Drawer drawer) {
        // Fifty frames of 20 ms move the clock one second. computeScroll advances the layout's
        // scroller on each frame, because nothing draws frames here.
        for (int i = 0; i < 50; i++) {
            looper().idleFor(Duration.ofMillis(20));
            drawer.getDrawerLayout().computeScroll();
        }
    }

    protected static Drawer openDrawer(MainActivity activity) {
        // The activity keeps its drawer in a private field, so it is read by reflection.
        Drawer drawer = ReflectionHelpers.getField(activity, "drawer");
        drawer.openDrawer();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen());
        return drawer;
    }

    protected void tapItem(Drawer drawer, int nameRes) {
        for (IDrawerItem item : drawer.getDrawerItems()) {
            // Only Nameable items are compared, by their resolved name text; any other item is
            // skipped.
            if (item instanceof Nameable && app.getString(nameRes).equals(((Nameable) item).getName().getText(app))) {
                // The item's row must already be laid out; otherwise
                // findViewHolderForAdapterPosition returns null and the click throws.
                drawer.getRecyclerView().findViewHolderForAdapterPosition(drawer.getPosition(item)).itemView.performClick();
                return;
            }
        }
        // Reached only when no item matched; the message is the missing name.
        fail(app.getString(nameRes));
    }

    /** Gives the screen the drawer item started. */
    protected Intent clickDrawerItem(MainActivity activity, int nameRes) {
        Drawer drawer = openDrawer(activity);
        tapItem(drawer, nameRes);
        settle(drawer);
        // Each call takes the next intent from the application's queue of started activities.
        return nextStarted();
    }

    /** An app with one activity that answers the filter. */
    protected void installApp(String packageName, int versionCode, IntentFilter filter) {
        var info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        var pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        // With a null filter only the package is registered, with no activity that could answer
        // intents.
        if (filter == null) return;
        // The activity's class name is the package name followed by ".Main".
        var component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    protected ChannelActivity tapFirstStream(int channelId) {
        // Registers this package at this version code, with no activity, before the channel screen
        // starts.
        installApp("com.google.android.gms", 20000000, null);
        var channel = start(ChannelActivity.class, ChannelActivity.buildIntent(app, channelId));
        var streams = list(channel.getWindow().getDecorView());
        // The stream row at adapter position 1 exists only after the channel's data has loaded.
        waitFor(() -> streams.findViewHolderForAdapterPosition(1) != null);
        streams.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stream_item).performClick();
        // Runs the work the click posted to the main looper, so the activity can start what it
        // launches.
        looper().idle();
        return channel;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
