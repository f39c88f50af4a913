// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services client library,
// which needs the Play services program these machines lack). Only the codes the app reads, with
// their real values.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private ConnectionResult() {
    }
}
