/*
 * Gson model of the update info inside MainData, read only through getters. DialogsHelper offers a
 * download only when versionCode is greater than the installed build's code.
 */
package tv.mobile.football.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The latest published app build.
 */
public class APK {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("version_name")
    private String versionName;

    /**
     * If version_code is missing, the value stays 0, which is never greater than an installed
     * versionCode.
     */
    @Expose
    @SerializedName("version_code")
    private int versionCode;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
