/*
 * Bundles the main data, the grouped live channels and the device IP into one value. All three
 * fields are final and set only by the constructor. The list is kept as the same object that was
 * passed in, so later changes made through that reference show up here.
 */
package tv.mobile.football.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import tv.mobile.football.model.liveChannels.GroupChannels;

public class CombinedData {
    @Expose
    private final MainData mainData;

    @Expose
    private final List<GroupChannels> groupsOfLiveChannels;

    @Expose
    private final DeviceIP deviceIP;

    public CombinedData(MainData mainData, List<GroupChannels> groupsOfLiveChannels, DeviceIP deviceIP) {
        this.mainData = mainData;
        this.groupsOfLiveChannels = groupsOfLiveChannels;
        this.deviceIP = deviceIP;
    }

    public MainData getMainData() {
        return mainData;
    }

    public List<GroupChannels> getGroupsOfLiveChannels() {
        return groupsOfLiveChannels;
    }

    public DeviceIP getDeviceIP() {
        return deviceIP;
    }

}
