// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (runs inside Google Play services and
// reports to Google). Logs the screen name instead.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "setCurrentScreen: " + screenName
                + (screenClassOverride != null ? " (" + screenClassOverride + ")" : ""));
    }
}
