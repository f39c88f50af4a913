/*
 * Gson model for the ad unit IDs that arrive as JSON, one String per ad slot. Each field is filled
 * from its snake_case JSON key. Because of @Expose, a field is read only when Gson is set to
 * honour that annotation. The public constants name the same five values, but nothing ties them to
 * the fields, so a new ad slot needs both a constant and an annotated field added by hand.
 */
package tv.mobile.football.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnitIDs {
    /**
     * The preference keys the IDs are stored under. They are camelCase and differ from the JSON
     * names below, which are snake_case, e.g. "videoAd" against "video_ad".
     */
    public static final String VIDEO_AD = "videoAd";
    public static final String VIDEO_ID = "videoId";
    public static final String MAIN_BANNER_AD = "mainBannerAd";
    public static final String PLAYER_BANNER_AD = "playerBannerAd";
    public static final String INTERSTITIAL_AD = "interstitialAd";

    /**
     * Every field starts as null and stays null when the JSON lacks its key, so any getter may
     * return null.
     */
    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("video_ad")
    private String videoAd;

    @Expose
    @SerializedName("main_banner_ad")
    private String mainBannerAd;

    @Expose
    @SerializedName("player_banner_ad")
    private String playerBannerAd;

    @Expose
    @SerializedName("interstitial_ad")
    private String interstitialAd;

    /**
     * Getters and setters pass the raw value through with no checks or defaults.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMainBannerAd() {
        return mainBannerAd;
    }

    public String getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public void setMainBannerAd(String mainBannerAd) {
        this.mainBannerAd = mainBannerAd;
    }

    public String getPlayerBannerAd() {
        return playerBannerAd;
    }

    public void setPlayerBannerAd(String playerBannerAd) {
        this.playerBannerAd = playerBannerAd;
    }

    public String getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(String interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

}
