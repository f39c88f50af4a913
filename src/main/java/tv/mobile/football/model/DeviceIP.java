/*
 * Gson model for the device IP read from the "device_ip" JSON key; it is null if the key is
 * absent.
 */
package tv.mobile.football.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceIP {

    @Expose
    @SerializedName("device_ip")
    private String deviceIP;

    public String getDeviceIP() {
        return deviceIP;
    }

}
