/*
 * Runs the app off-device. main starts a StubServer on the folder given as the first argument
 * (stubs/data by default), runs the nested Session class as a JUnit run under Robolectric, prints
 * each failure's trace, stops the server and exits. Session launches whatever activity the
 * package's launch intent names. It waits for the selected tab's list to fill, prints the tab
 * titles and the texts of the rows laid out on screen, then draws the whole window into a PNG.
 */
package tv.mobile.football;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: starts the backend's stand-in server, then launches the manifest's
 * launcher activity under Robolectric with the real App, prints what the main screen shows and
 * writes a screenshot to target/main-screen.png.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        // The server is started before JUnitCore runs Session, because the activity begins its
        // loads during setup.
        StubServer server = StubServer.start(new File(args.length > 0 ? args[0] : "stubs/data"));
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The server is stopped before System.exit, since nothing after that call runs.
        server.stop();
        // The exit status is 0 only if the session passed, so a calling script can tell failure
        // from success.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes View.draw render real pixels into the Bitmap, so the screenshot
     * has content.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            // The activity class is read from the launch intent and loaded by name, so Session
            // hard-codes no screen.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            RecyclerView rows = null;
            // Polls for up to 15 seconds, idling the main looper on each pass so posted network
            // results are delivered. It stops early once the shown list has more than one item;
            // otherwise it falls through with whatever rows holds, which may be null.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                rows = shownList(activity.getWindow().getDecorView());
                if (rows != null && rows.getAdapter().getItemCount() > 1) break;
            }
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // Each tab is printed with its index, and the selected one is marked.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText()
                        + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
            }
            // getChildCount counts the row views laid out on screen, not the adapter's items, so
            // only visible rows are printed; a null rows prints none.
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                System.out.println("row " + i + ": " + texts(rows.getChildAt(i)));
            }
            View root = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so this relies on the decor view
            // having been laid out during the polling above.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream does not create
            // the target folder, so that folder must already exist.
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /** The RecyclerView of the selected tab: the one that is shown on screen. */
        private static RecyclerView shownList(View view) {
            // isShown is true only if this view and every ancestor are VISIBLE, and
            // getGlobalVisibleRect is false when no part is on screen. Together they skip the
            // pager's off-screen page.
            if (view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return (RecyclerView) view;
            }
            // The search is depth-first over children in index order, and the first match wins.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static String texts(View view) {
            // A TextView, including subclasses such as Button, yields its text plus a space so
            // neighbouring texts stay apart; a view that is neither a TextView nor a ViewGroup
            // yields an empty string.
            if (view instanceof TextView) return ((TextView) view).getText() + " ";
            StringBuilder out = new StringBuilder();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
            return out.toString();
        }
    }
}
