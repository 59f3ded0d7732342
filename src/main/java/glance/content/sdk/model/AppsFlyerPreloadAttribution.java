package glance.content.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * AppsFlyer preload attribution of a promoted app: on only when enabled is TRUE, reported to the
 * content-provider URL (which may hold beacon macros).
 */
public class AppsFlyerPreloadAttribution implements Serializable {

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("contentProviderUrl")
    private String contentProviderUrl;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getContentProviderUrl() {
        return contentProviderUrl;
    }
}
