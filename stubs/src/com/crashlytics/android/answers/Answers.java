// Stand-in for com.crashlytics.android.answers.Answers (Crashlytics Answers, a reporting service).
// Logs the event instead of sending it.
package com.crashlytics.android.answers;

import android.util.Log;

public final class Answers {
    private static final String TAG = "Answers";
    private static final Answers sInstance = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return sInstance;
    }

    public void logShare(ShareEvent event) {
        Log.i(TAG, "logShare: " + event);
    }
}
