/*
 * Parcelable Gson model of one live channel: id, name, logo string and its streams. Fields are
 * package-private so LiveChannel$$Parcelable can set them directly after the no-argument
 * constructor.
 */
package tv.mobile.football.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

import tv.mobile.football.model.Data;

@Parcel
public class LiveChannel extends Data {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("logo")
    String logo;

    @Expose
    @SerializedName("streams")
    List<Stream> streams;

    public LiveChannel() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Null when the JSON lacks streams; the parcel copy keeps that null.
     */
    public List<Stream> getStreams() {
        return streams;
    }
}
