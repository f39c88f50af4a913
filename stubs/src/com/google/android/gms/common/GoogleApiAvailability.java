// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services client
// library, which needs the Play services program these machines lack). Reports from the device's
// PackageManager whether the package com.google.android.gms is installed and new enough.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    /** Lowest versionCode of com.google.android.gms counted as up to date (a stand-in value). */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        return info.versionCode < GOOGLE_PLAY_SERVICES_VERSION_CODE
                ? ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED : ConnectionResult.SUCCESS;
    }
}
