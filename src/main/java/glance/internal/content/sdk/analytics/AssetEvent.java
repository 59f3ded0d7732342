/*
 * The event name is fixed as "asset_downloaded", and every value is given at construction.
 * populateProperties writes all fields; only the two boxed timestamps can be left out.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

/**
 * A downloaded asset of a glance, with the device's network type and free storage when it is
 * logged.
 */
public final class AssetEvent extends AnalyticsEvent {
    public final String glanceId;
    public final Long submittedAt;
    public final Long downloadStartedAt;
    public final int assetType;
    public final String gpid;
    public final String devNet;
    public final long intFree;
    public final long extFree;
    public final long downloadSizeKb;

    public AssetEvent(String glanceId, Long submittedAt, Long downloadStartedAt, int assetType, String gpid, String devNet,
                      long intFree, long extFree, long downloadSizeKb) {
        super("asset_downloaded");
        this.glanceId = glanceId;
        this.submittedAt = submittedAt;
        this.downloadStartedAt = downloadStartedAt;
        this.assetType = assetType;
        this.gpid = gpid;
        this.devNet = devNet;
        this.intFree = intFree;
        this.extFree = extFree;
        this.downloadSizeKb = downloadSizeKb;
    }

    @Override
    public void populateProperties(Bundle props) {
        props.putString("glanceId", glanceId);
        // Only the boxed timestamps are skipped when null; null strings such as gpid or devNet are
        // still put, as null values.
        if (submittedAt != null)
            props.putLong("submittedAt", submittedAt);
        if (downloadStartedAt != null)
            props.putLong("downloadStartedAt", downloadStartedAt);
        // Primitive fields are always written, so a zero free space or a zero size is sent as 0
        // and is not left out.
        props.putInt("assetType", assetType);
        props.putString("gpid", gpid);
        props.putString("devNet", devNet);
        props.putLong("intFree", intFree);
        props.putLong("extFree", extFree);
        props.putLong("downloadSizeKb", downloadSizeKb);
    }
}
