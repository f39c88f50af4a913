/*
 * Gson and Parceler model of one match: two teams, their logo strings, a start time, the ids of
 * the channels showing it, and a time filled in on the client. Fields are package-private so
 * Match$$Parcelable can set them directly on an instance made with the no-argument constructor.
 */
package tv.mobile.football.model.leagues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

import tv.mobile.football.model.Data;

/**
 * matchTime is "H:mm" in GMT; localeTime is set on the client and not part of the JSON.
 */
@Parcel
public class Match extends Data {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("team1")
    String team1;

    @Expose
    @SerializedName("team2")
    String team2;

    @Expose
    @SerializedName("team1_logo")
    String team1logo;

    @Expose
    @SerializedName("team2_logo")
    String team2logo;

    @Expose
    @SerializedName("match_time")
    String matchTime;

    /**
     * Left null when the JSON has no channels_id key; the parcel form keeps null apart from an
     * empty list.
     */
    @Expose
    @SerializedName("channels_id")
    List<Integer> channelsId;

    String localeTime;

    public Match() {

    }

    public int getId() {
        return id;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public List<Integer> getChannelsId() {
        return channelsId;
    }

    public String getLocaleTime() {
        return localeTime;
    }

    public void setLocaleTime(String localeTime) {
        this.localeTime = localeTime;
    }
}
