// Stand-in for com.instabug.library.Instabug (Instabug, a bug-report service). Logs the invocation
// instead of opening the report screen.
package com.instabug.library;

import android.util.Log;

import com.instabug.library.invocation.InstabugInvocationMode;

public final class Instabug {
    private static final String TAG = "Instabug";

    private Instabug() {
    }

    public static void invoke(InstabugInvocationMode mode) {
        Log.i(TAG, "invoke: " + mode);
    }
}
