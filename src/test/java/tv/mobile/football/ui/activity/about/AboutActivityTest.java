/*
 * Opens the about screen from the main drawer and checks that it shows the installed version name
 * and code. It then checks that both web links open the same page. With no custom-tabs browser
 * installed, the page opens through a plain view intent with no package; once such a browser is
 * installed, it opens as a custom tab that carries a session extra.
 */
package tv.mobile.football.ui.activity.about;

import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.ui.activity.main.MainActivity;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tv.mobile.football.ui.activity.settings.SettingsActivityTest.tapDrawerItem;

public class AboutActivityTest extends ServerTest {

    /**
     * Clicks the view, idles the main looper so that posted work runs, and returns the next
     * started activity, or null if nothing started.
     */
    private static Intent tap(AboutActivity about, int view) {
        about.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebPage() throws Exception {
        // The shared store is cleared and clicks are enabled before MainActivity is built, so the
        // drawer tap is taken.
        PublicDataStore.onDestroyView();
        enableClicks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = tapDrawerItem(main, R.string.drawer_item_about);
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        // The expected text is built from the package manager's own record, so the check holds for
        // whatever version is installed.
        PackageInfo installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals(about.getString(R.string.info_version_name, installed.versionName),
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        assertEquals(about.getString(R.string.info_version_code, installed.versionCode),
                ((TextView) about.findViewById(R.id.version_code)).getText().toString());

        // no browser offers custom tabs: the plain view intent
        Intent view = tap(about, R.id.webLinkTitle);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://sports-portal.example/"), view.getData());
        // A null package means the system picks the handler.
        assertNull(view.getPackage());

        // a browser that offers them: a custom tab in it
        installCustomTabsBrowser();
        Intent tab = tap(about, R.id.webLink);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("http://sports-portal.example/"), tab.getData());
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
