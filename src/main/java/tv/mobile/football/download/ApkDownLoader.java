/*
 * Queues an APK download with the system DownloadManager into the public downloads folder, then
 * records the download id and target path in the default shared preferences. The static getters
 * read those two values back, so a later completion broadcast can match its id and find the file.
 * A helper created lazily on first read is cached in a static field for those reads.
 */
package tv.mobile.football.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.mobile.football.R;
import tv.mobile.football.helper.Utility;
import tv.mobile.football.model.APK;
import tv.mobile.football.pref.SharedPreferencesHelper;
import tv.mobile.football.pref.SharedPreferencesHelperImpl;

public class ApkDownLoader {
    private static final String KEY_ENQUEUE_ID = "enqueue_id";
    private static final String KEY_DOWNLOADED_FILE_PATH = "downloaded_file_path";
    public static final int DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1234;
    private static SharedPreferencesHelper sharedPreferencesHelper;

    public static void download(Activity activity, Fragment fragment, APK apk){
        // Returns without queuing anything when storage permission is not granted, leaving the
        // stored id and path untouched.
        if (!Utility.isStoragePermissionGranted(activity, fragment)) return;
        DownloadManager downloadManager =
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apk.getUrl()));
        request.setTitle(activity.getString(R.string.update_mobikora));
        request.setDescription(activity.getString(R.string.app_description));
        // Computed once and used for both the destination and the stored path, so the two agree.
        String filePath = getDownloadedApkFileDestination(apk.getVersionName());
        request.setDestinationUri(pathToUri(filePath));
        request.setMimeType("application/vnd.android.package-archive");
        long enqueue = downloadManager.enqueue(request);
        SharedPreferencesHelper sharedPreferencesHelper =
                new SharedPreferencesHelperImpl(
                        PreferenceManager.getDefaultSharedPreferences(activity));
        // Stored after enqueue so the id matches the one the completion broadcast reports; a new
        // download overwrites the previous id and path.
        sharedPreferencesHelper.setLong(KEY_ENQUEUE_ID, enqueue);
        sharedPreferencesHelper.setString(KEY_DOWNLOADED_FILE_PATH, filePath);
    }

    public static String getDownloadedApkFileDestination(String versionName){
        // Locale.ENGLISH keeps the month abbreviation and the AM/PM marker in English whatever the
        // device language. Version 2.1 yields mobikora-v2.1-dd-MMM-yyyy-hh-mm-ssa.apk with those
        // fields filled, under the public Download directory.
        String currentDateAndTime =
                new SimpleDateFormat("dd-MMM-yyyy-hh-mm-ssa", Locale.ENGLISH).format(new Date());
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/mobikora-v"
                + versionName
                + "-"
                + currentDateAndTime
                + ".apk";
    }

    private static Uri pathToUri(String path){
        // DownloadManager's setDestinationUri expects a file scheme URI, and getDownloadedApkUri
        // reuses this to turn the stored path back into one.
        return Uri.parse("file://" + path);
    }

    public static long getDownloadedApkEnqueueId(Context context){
        // Lazily fills the shared static helper; the context is only used on the first call.
        if (sharedPreferencesHelper == null)
            sharedPreferencesHelper =
                    new SharedPreferencesHelperImpl(
                            PreferenceManager.getDefaultSharedPreferences(context));
        return sharedPreferencesHelper.getLong(KEY_ENQUEUE_ID);
    }

    public static Uri getDownloadedApkUri(Context context){
        if (sharedPreferencesHelper == null)
            sharedPreferencesHelper =
                    new SharedPreferencesHelperImpl(
                            PreferenceManager.getDefaultSharedPreferences(context));
        return pathToUri(sharedPreferencesHelper.getString(KEY_DOWNLOADED_FILE_PATH));
    }
}
