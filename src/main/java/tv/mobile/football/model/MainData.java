/*
 * Gson model of the main server response: the league list, a date string and the APK update info.
 * Gson leaves any field absent from the JSON as null, and each field is read through a getter.
 */
package tv.mobile.football.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.mobile.football.model.leagues.League;

public class MainData {

    @Expose
    @SerializedName("leagues")
    private List<League> leagues;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("apk")
    private APK apk;

    public List<League> getLeagues() {
        return leagues;
    }

    public String getDate() {
        return date;
    }

    public APK getApk() {
        return apk;
    }
}
