/*
 * Checks that the package's launch intent resolves to MainActivity, and that launching it runs the
 * real App class. The screen must open with exactly two tabs, titled from R.array.tabs and with
 * the leagues table selected. The matches list must then fill from the StubServer that ServerTest
 * starts for the class.
 */
package tv.mobile.football;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.mobile.football.ui.activity.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends ServerTest {

    @Test
    public void launcherStartsWithTheRealAppAndShowsBothTabs() {
        // The intent comes from the package manager's launcher entry rather than being built by
        // hand, so this also checks which activity the manifest launches.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("tv.mobile.football");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.getApplication() instanceof App);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = activity.getResources().getStringArray(R.array.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(titles[0], tabs.getTabAt(MainActivity.FLAG_LIVE_CHANNELS_TAB).getText());
        assertEquals(titles[1], tabs.getTabAt(MainActivity.FLAG_LEAGUES_TABLE_TAB).getText());
        // The leagues table tab is selected at start, not the first tab.
        assertEquals(MainActivity.FLAG_LEAGUES_TABLE_TAB, tabs.getSelectedTabPosition());

        // the matches table fills from the stand-in server
        RecyclerView matches = activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":1").getView()
                .findViewById(R.id.recycler_view);
        // waitFor idles the main looper until the background load has posted its rows, and fails
        // after ten seconds.
        waitFor(() -> matches.getAdapter().getItemCount() > 1);
    }
}
