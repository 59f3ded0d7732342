package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Preload attribution settings of a promoted app, per attribution provider; each may be null.
 */
public class PreloadAttribution implements Serializable {

    @SerializedName("appsFlyer")
    private AppsFlyerPreloadAttribution appsFlyerPreloadAttribution;

    @SerializedName("adjust")
    private AdjustPreloadAttribution adjustPreloadAttribution;

    public AppsFlyerPreloadAttribution getAppsFlyerPreloadAttribution() {
        return appsFlyerPreloadAttribution;
    }

    public AdjustPreloadAttribution getAdjustPreloadAttribution() {
        return adjustPreloadAttribution;
    }
}
