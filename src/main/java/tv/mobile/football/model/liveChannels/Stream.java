package tv.mobile.football.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import tv.mobile.football.model.Data;

/**
 * One playable source of a channel; type may be null (the content type is then guessed from the
 * url).
 */
@Parcel
public class Stream extends Data {

    @Expose
    @SerializedName("url")
    String url;

    @Expose
    @SerializedName("quality")
    String quality;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("temp_return")
    String tempReturn;

    @Expose
    @SerializedName("encryption_mode")
    int encryptionMode;

    public Stream() {

    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    public String getType() {
        return type;
    }

    public String getTempReturn() {
        return tempReturn;
    }

    public int getEncryptionMode() {
        return encryptionMode;
    }
}
