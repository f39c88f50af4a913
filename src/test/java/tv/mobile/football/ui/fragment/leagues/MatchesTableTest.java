/*
 * Robolectric tests of MainActivity's matches table tab against ServerTest's server, with the
 * user's zone set to GMT+03:00 in setUp so the times match TABLE_IN_GMT_PLUS_3. tableTab, table
 * and shownRows are public static and take the activity as an argument; shownRows turns each
 * laid-out row into its visible texts joined by "|".
 */
package tv.mobile.football.ui.fragment.leagues;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import stubserver.StubServer;
import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.helper.UserSettingsHelper;
import tv.mobile.football.rest.ServiceGenerator;
import tv.mobile.football.ui.activity.main.MainActivity;
import static org.junit.Assert.*;

public class MatchesTableTest extends ServerTest {
    /** The table of stubs/data in GMT+03:00; league 3 has no match with a channel. */
    public static final List<String> TABLE_IN_GMT_PLUS_3 = Arrays.asList("2024-05-18", "الدوري الأول",
            "الفريق أ|08:00 PM|الفريق ب", "الفريق ج|10:30 PM|الفريق د", "الفريق هـ|12:45 AM|الفريق و",
            "الدوري الثاني", "الفريق ز|05:15 PM|الفريق ح", "الفريق ط|11:00 AM|الفريق ي");
    /**
     * Set by startAndLoad or by the retry test before tableTab reads it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // no refresh of an earlier test may still count as running
        PublicDataStore.onDestroyView();
        enableClicks();
        new UserSettingsHelper(RuntimeEnvironment.getApplication()).setTimeZone("GMT+03:00");
    }

    public static View tableTab(MainActivity main) {
        // Page 1 of the pager, found by the tag the pager adapter gives that position.
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1").getView();
    }

    public static RecyclerView table(MainActivity main) {
        return tableTab(main).findViewById(R.id.recycler_view);
    }

    /** The visible texts of each row on screen, joined by '|'. */
    public static List<String> shownRows(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(String.join("|", texts(rows.getChildAt(i), new ArrayList<>())));
        }
        return out;
    }

    /**
     * Walks the view tree depth first in child order; a view that is not VISIBLE drops its whole
     * subtree, and each TextView adds its text before its children are visited.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private RecyclerView startAndLoad() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = table(activity);
        // More than one child means rows beyond the first have arrived.
        waitFor(() -> rows.getChildCount() > 1);
        return rows;
    }

    /**
     * A 1600 dp tall screen lays out all eight rows at once, which shownRows needs since it reads
     * only laid-out children.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void tableShowsDateThenLeaguesWithTheirMatchesInTheUsersZone() {
        RecyclerView rows = startAndLoad();
        assertEquals(TABLE_IN_GMT_PLUS_3, shownRows(rows));
        ImageView leagueLogo = rows.getChildAt(1).findViewById(R.id.imageView);
        ImageView team2Logo = rows.getChildAt(2).findViewById(R.id.team2Logo);
        waitFor(() -> leagueLogo.getDrawable() != null && team2Logo.getDrawable() != null);
    }

    @Test
    public void pullToRefreshReloadsTheTable() throws Exception {
        RecyclerView rows = startAndLoad();
        // A reload is detected as the adapter holding a different list object.
        List<?> shown = ((RVAdapter) rows.getAdapter()).getData();
        SwipeRefreshLayout swipe = tableTab(activity).findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(swipe);
        waitFor(() -> ((RVAdapter) rows.getAdapter()).getData() != shown);
        assertFalse(swipe.isRefreshing());
        // Eight rows: the date, two leagues and five matches, as in TABLE_IN_GMT_PLUS_3.
        assertEquals(8, rows.getAdapter().getItemCount());
    }

    @Test
    public void retryLayoutReloadsAfterAFailedLoad() throws Exception {
        // With the server down the first load fails and the retry layout appears.
        server.stop();
        // a new HTTP client: no answer of an earlier test may come from its cache
        Field client = ServiceGenerator.class.getDeclaredField("sBaseClient");
        client.setAccessible(true);
        // The field is static, so null is set with no instance.
        client.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View retry = tableTab(activity).findViewById(R.id.tryAgainLayout);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_occurred),
                ((TextView) retry.findViewById(R.id.tvMessage)).getText().toString());
        // A failed load leaves the table with no rows.
        assertEquals(0, table(activity).getAdapter().getItemCount());

        // Serving stubs/data again lets the retry load the full table.
        server = StubServer.start(new File("stubs/data"));
        retry.performClick();
        waitFor(() -> table(activity).getAdapter().getItemCount() == 8);
        // After a good reload the retry layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, retry.getVisibility());
    }

    @Test
    public void backOnTheTableTabScrollsItToTheTop() {
        RecyclerView rows = startAndLoad();
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // Row 7 is the last of the eight.
        rows.scrollToPosition(7);
        waitFor(() -> layout.findFirstVisibleItemPosition() > 0);
        // Back on this tab scrolls the table to the top and shows the exit message.
        activity.onBackPressed();
        waitFor(() -> layout.findFirstVisibleItemPosition() == 0);
        assertEquals(activity.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
    }
}
