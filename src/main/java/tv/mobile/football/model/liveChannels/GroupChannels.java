/*
 * Gson model of one named group of live channels. ApiClient.getLiveChannels returns a list of
 * these, and only the @Expose fields are filled.
 */
package tv.mobile.football.model.liveChannels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupChannels {

    @Expose
    @SerializedName("group_id")
    private int groupId;

    @Expose
    @SerializedName("group_name")
    private String groupName;

    @Expose
    @SerializedName("group_logo")
    private String groupLogo;

    @Expose
    @SerializedName("live_channels")
    private List<LiveChannel> liveChannels;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    /**
     * Null when the group's JSON has no live_channels key.
     */
    public List<LiveChannel> getLiveChannels() {
        return liveChannels;
    }
}
