/*
 * Robolectric tests of MainActivity's live channels tab, fed by the server that ServerTest runs.
 * openTab must come first: it clears shared state, opens the tab, waits for the groups and stores
 * the RecyclerView in list, which layout, tap, rows and arrow then read. Those helpers see only
 * the rows laid out in a 480 px wide box of the height each test picks.
 */
package tv.mobile.football.ui.fragment.channels;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import tv.mobile.football.R;
import tv.mobile.football.ServerTest;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.model.RvRow;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.activity.main.MainActivity;
import tv.mobile.football.utility.Singleton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LiveChannelFragmentTest extends ServerTest {
    private RecyclerView list;

    /**
     * Exact measure specs and a layout at 480 by height make the list create children only for the
     * rows that fit, and those children are what the other helpers index.
     */
    private void layout(int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    private void tap(int row) {
        list.getChildAt(row).performClick();
        // Running the main looper's queued work lets the adapter apply the click before the list
        // is laid out again at 800 px.
        shadowOf(Looper.getMainLooper()).idle();
        layout(800);
    }

    /**
     * Joins the title of each laid-out row, each followed by ";", so two closed groups give
     * "A;B;".
     */
    private String rows() {
        String out = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            out += ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + ";";
        }
        return out;
    }

    /**
     * Gives the drawable resource the arrow was made from, which the tests compare with
     * R.drawable.plus or R.drawable.minus.
     */
    private int arrow(int row) {
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.arrow_imageView)).getDrawable())
                .getCreatedFromResId();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The main screen on the live channels tab, once its groups have come. */
    private Fragment openTab() {
        // The singleton outlives each activity, so a group left open by an earlier test would
        // otherwise show open here.
        Singleton.getInstance().channelsExpandableState.clear();
        PublicDataStore.onDestroyView(); // none left running
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(MainActivity.FLAG_LIVE_CHANNELS_TAB);
        Fragment page = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
        list = page.getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(800);
        return page;
    }

    /**
     * Builds one group's JSON; its channels get ids id+1, id+2 and so on, each with one stream, so
     * group(10, ...) with three names gives channels 11, 12 and 13.
     */
    private static String group(int id, String name, String... channels) {
        String rows = "";
        for (int i = 0; i < channels.length; i++) {
            rows += (i > 0 ? "," : "") + "{\"id\": " + (id + i + 1) + ", \"name\": \"" + channels[i]
                    + "\", \"streams\": [{\"url\": \"http://127.0.0.1:1935/live/ch1/playlist.m3u8\"}]}";
        }
        return "{\"group_id\": " + id + ", \"group_name\": \"" + name + "\", \"live_channels\": [" + rows + "]}";
    }

    @Test
    public void eachGroupOpensUnderItsOwnTitleWhateverTheOrderOfIds() throws IOException {
        Path data = copyOfData(tmp.newFolder("data"));
        // The groups come in id order 30, 20, 10, so list position and id order disagree.
        Files.writeString(data.resolve("live_channels.json"), "[" + group(30, "Alpha Sports", "Alpha One") + ","
                + group(20, "Gamma Movies", "Gamma One") + "," + group(10, "Beta News", "Beta One", "Beta Two", "Beta Three") + "]");
        restartServer(data.toFile());
        try {
            openTab();
            assertEquals("Alpha Sports;Gamma Movies;Beta News;", rows());
            // Row 2 is Beta News; opening it inserts its three channels just below it.
            tap(2);
            assertEquals("Alpha Sports;Gamma Movies;Beta News;Beta One;Beta Two;Beta Three;", rows());
            tap(1); // the open group is below
            assertEquals("Alpha Sports;Gamma Movies;Gamma One;Beta News;", rows());
            tap(0);
            assertEquals("Alpha Sports;Alpha One;Gamma Movies;Beta News;", rows());
            tap(2); // the open group is above, with a greater id
            // With Alpha open, row 2 is Gamma Movies; opening it closes Alpha, so one group stays
            // open.
            assertEquals("Alpha Sports;Gamma Movies;Gamma One;Beta News;", rows());
        } finally {
            restartServer(new File("stubs/data"));
        }
    }

    @Test
    public void groupsExpandOneAtATimeReloadScrollUpOnBackOpenChannels() {
        Fragment page = openTab();
        MainActivity activity = (MainActivity) page.getActivity();

        // groups with streams, collapsed, with logos
        assertEquals("قنوات رياضية;قنوات أخرى;", rows());
        assertEquals(R.drawable.plus, arrow(0));
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);

        tap(0);
        assertEquals(5, list.getChildCount()); // its three channels
        assertEquals(R.drawable.minus, arrow(0));
        // Row 4 is the second group, just after the first group's three channels; opening it
        // closes the first.
        tap(4);
        assertTrue(rows().endsWith("قناة فلاش;")); // no channel without streams
        assertEquals(R.drawable.plus, arrow(0));
        assertEquals(R.drawable.minus, arrow(1));
        // Tapping the open group closes it, so both groups show closed again.
        tap(1);
        assertEquals("قنوات رياضية;قنوات أخرى;", rows());
        assertEquals(R.drawable.plus, arrow(1));

        // pull to refresh and the retry layout reload
        RVAdapter adapter = (RVAdapter) list.getAdapter();
        // A reload is seen as the adapter holding a different list object, compared by reference,
        // not by content.
        List<RvRow> shown = adapter.getData();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        pullToRefresh(swipe);
        waitFor(() -> adapter.getData() != shown);
        List<RvRow> refreshed = adapter.getData();
        page.getView().findViewById(R.id.tryAgainLayout).performClick();
        waitFor(() -> adapter.getData() != refreshed);

        // back scrolls to the top (a short list)
        tap(0);
        // With the first group open there are five rows; a 120 px list fits fewer, so scrolling to
        // row 4 moves the first visible row past 0.
        layout(120);
        list.scrollToPosition(4);
        layout(120);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
        activity.onBackPressed();
        layout(120);
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertEquals(activity.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());

        // a channel opens its screen
        tap(1);
        // Row 1 is the first channel of the first group, still open, and its intent carries
        // channel id 1.
        Intent channel = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals(1, channel.getIntExtra("channel_id", -1));
    }
}
