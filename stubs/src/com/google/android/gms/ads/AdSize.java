// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, an ad service not
// available here). Only the size the app names.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width, height chosen by the device (real values -1, -2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int mWidth;
    private final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
