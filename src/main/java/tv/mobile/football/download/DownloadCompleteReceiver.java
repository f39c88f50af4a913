/*
 * Reacts to DownloadManager completion broadcasts. When the finished id equals the one
 * ApkDownLoader saved, it wraps the saved file in a content URI and asks the system to open it for
 * installation.
 */
package tv.mobile.football.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A broadcast without the extra yields 0, which only matches if 0 was the stored id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            if (downloadId == ApkDownLoader.getDownloadedApkEnqueueId(context)) {
                DownloadManager downloadManager =
                        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri fileUri = ApkDownLoader.getDownloadedApkUri(context);
                File file = new File(fileUri.getPath());
                // The authority must match a FileProvider declared for the app; the content URI
                // plus the read-grant flag lets the installer open the file.
                Uri path = FileProvider.getUriForFile(context, "tv.mobile.football.provider", file);
                if (file.exists()) {
                    // NEW_TASK is required because a receiver's context is not an activity.
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    promptInstall.setDataAndType(path, downloadManager.getMimeTypeForDownloadedFile(downloadId));
                    try {
                        context.startActivity(promptInstall);
                    } catch (ActivityNotFoundException e) {
                        // When no activity can handle the intent, the stack trace is only logged
                        // and the downloaded file stays on disk.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
