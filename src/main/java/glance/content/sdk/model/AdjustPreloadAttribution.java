package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Adjust preload attribution of a promoted app: the tracker token (none means off) and the click
 * id, which may hold beacon macros.
 */
public class AdjustPreloadAttribution implements Serializable {

    @SerializedName("tracker")
    private String tracker;

    @SerializedName("clickId")
    private String clickId;

    public String getTracker() {
        return tracker;
    }

    public String getClickId() {
        return clickId;
    }
}
