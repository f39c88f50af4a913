// Stand-in for com.instabug.library.logging.InstabugLog (Instabug, a bug-report service). Writes to
// the Android log instead of attaching to bug reports.
package com.instabug.library.logging;

import android.util.Log;

public final class InstabugLog {
    private static final String TAG = "InstabugLog";

    private InstabugLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }
}
