/*
 * Tests the in-app update flow against the server's APK entry. It checks when the version dialog
 * appears, what its positive button does, the storage permission request and its granted result,
 * and the DownloadManager request that follows. It also checks the install intent sent once that
 * download completes. Helpers read the enqueued id and the file path from default preferences, and
 * count receivers for ACTION_DOWNLOAD_COMPLETE. That count separates the manifest's receiver from
 * the one-shot receiver MainActivity adds for its download.
 */
package tv.mobile.football.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.*;

import org.junit.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import tv.mobile.football.R;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.ui.activity.channel.ChannelActivity;
import tv.mobile.football.ui.activity.main.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Version check, APK download and install prompt. */
public class SelfUpdateTest extends MainScreenTest {
    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        // as on a device: Downloads under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // ApkDownLoader keeps its preferences helper in a static field, which outlives one test's
        // application, so it is reset to null before each test.
        ReflectionHelpers.setStaticField(ApkDownLoader.class, "sharedPreferencesHelper", null);
    }

    private void clickUpdate(MaterialDialog dialog) {
        // The dialog must name version 9.0, the version the server offers, before its positive
        // button is clicked.
        assertEquals(app.getString(R.string.new_version_dialog_content, "9.0"), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        looper().idle();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private long enqueued() {
        // -1 means no download id has been stored.
        return prefs().getLong("enqueue_id", -1);
    }

    private int downloadReceivers() {
        // Only receivers whose filter has the download-complete action are counted.
        return (int) shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
    }

    /** The user allows the storage request; only then it downloads. */
    private void allowStorage(Activity main) {
        // The permission request arrives as an activity started for result; the assertion checks
        // that it asks for storage alone with request code 1234.
        var request = shadowOf(main).getNextStartedActivityForResult();
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(STORAGE + " 1234", String.join(",", asked) + " " + request.requestCode);
        int downloadsBefore = downloads().getRequestCount();
        shadowOf(app).grantPermissions(STORAGE);
        // The result carries names and grant results in matching order, as the system's permission
        // screen returns them.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        looper().idle();
        // The grant must lead to exactly one new download request.
        assertEquals(downloadsBefore + 1, downloads().getRequestCount());
    }

    @Test
    public void reloadOffersTheNewerApkAndItsButtonDownloadsIt() {
        shadowOf(app).grantPermissions(STORAGE);
        var main = startMain();
        assertNull(latestDialog()); // none on the first load
        assertEquals(1, downloadReceivers()); // the manifest's
        // Unlike the first load, the toolbar refresh shows the dialog offering the newer APK.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickUpdate(latestDialog());
        assertEquals(1, downloads().getRequestCount());
        var request = shadowOf(downloads().getRequest(enqueued()));
        assertEquals("http://127.0.0.1:8089/apk/app.apk", request.getUri().toString());
        assertEquals(app.getString(R.string.update_mobikora), request.getTitle());
        assertEquals(app.getString(R.string.app_description), request.getDescription());
        String destination = request.getDestination().toString();
        assertEquals("file://" + prefs().getString("downloaded_file_path", null), destination);
        assertTrue(destination.startsWith("file://" + Environment.getExternalStoragePublicDirectory("Download") + "/mobikora-v9.0-"));
        // external storage's FAT file system takes no colons in names
        assertFalse(new File(prefs().getString("downloaded_file_path", null)).getName().contains(":"));
        assertEquals(2, downloadReceivers()); // and MainActivity's one-shot one
    }

    @Test
    public void drawerCheckSaysUpToDateAndUtilityCheckIsSilent() {
        var main = startMain();
        // While the server's version is newer, the utility check shows the dialog.
        Utility.checkThenShowVersionDialog(main);
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();

        // the installed app is now the server's version
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 900;
        // The last dialog is kept so the assertSame below proves the utility check opened no new
        // one.
        var before = latestDialog();
        clickDrawerItem(main, R.string.drawer_item_update);
        assertEquals(app.getString(R.string.app_is_up_to_date), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Once the app is up to date, the utility check shows neither a dialog nor a toast, unlike
        // the drawer item.
        Utility.checkThenShowVersionDialog(main);
        assertSame(before, latestDialog());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void unsupportedChannelUpdateButtonChecksAndTheGrantDownloads() {
        // startMain loads the server's data, including its APK entry, before any channel is
        // opened.
        startMain(); // loads the server's APK entry
        var channel = tapFirstStream(6); // its type is unknown
        var unsupported = latestDialog();
        assertEquals(app.getString(R.string.drawer_item_update), unsupported.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The unsupported-stream dialog's positive button runs the version check.
        unsupported.getActionButton(DialogAction.POSITIVE).performClick();
        looper().idle();
        clickUpdate(latestDialog());
        // Without the storage permission, nothing is enqueued until the user allows it.
        assertEquals(0, downloads().getRequestCount());
        // The permission request comes from the channel activity that showed the dialog.
        allowStorage(channel);
    }

    @Test
    public void storageGrantInEitherTabStartsTheDownload() {
        var main = startMain();
        clickDrawerItem(main, R.string.drawer_item_update); // on the matches tab
        clickUpdate(latestDialog());
        assertEquals(0, downloads().getRequestCount());
        allowStorage(main); // MatchesTableFragment asked and resumes
        assertEquals(2, downloadReceivers());
        // Storage is denied again so the second update has to ask again instead of downloading at
        // once.
        shadowOf(app).denyPermissions(STORAGE);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(MainActivity.FLAG_LIVE_CHANNELS_TAB).select();
        clickDrawerItem(main, R.string.drawer_item_update);
        clickUpdate(latestDialog());
        allowStorage(main); // LiveChannelFragment asked and resumes
        // A download started from the live tab adds no completion receiver, so the count stays at
        // two.
        assertEquals(2, downloadReceivers()); // none from the live tab
    }

    @Test
    @Config(shadows = DownloadManagerWithMimeTypes.class)
    public void completedDownloadPromptsTheInstall() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        var main = startMain();
        clickDrawerItem(main, R.string.drawer_item_update);
        clickUpdate(latestDialog());
        assertEquals(2, downloadReceivers());

        // the DownloadManager has written the file and reports its id
        var apk = new File(prefs().getString("downloaded_file_path", null));
        // Creates the empty file at the stored path, as the finished download would leave it.
        assertTrue(apk.createNewFile());
        // The broadcast carries the enqueued id, which is how the one-shot receiver recognises its
        // own download.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, enqueued()));
        looper().idle();
        var install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install data is a content URI under the app's provider authority with a download
        // path, not a file URI, and the intent grants the installer read access to it.
        assertEquals("tv.mobile.football.provider/download/" + apk.getName(), install.getData().getAuthority() + install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(1, downloadReceivers()); // the one-shot one is gone
    }

    /** Robolectric's download cursor lacks the media type column that the real one has. */
    @Implements(DownloadManager.class)
    public static class DownloadManagerWithMimeTypes extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Returns the media type recorded on the enqueued request as the downloaded file's
            // type.
            return shadowOf(getRequest(id)).getMimeType().toString();
        }
    }
}
