package glance.content.sdk.model;

/**
 * An SDK asset queued for download: its id, the glance it belongs to and its asset type.
 */
public final class DownloadQueuedSdkAsset {
    public final String id;
    public final String glanceId;
    public final int assetType;

    public DownloadQueuedSdkAsset(String id, String glanceId, int assetType) {
        this.id = id;
        this.glanceId = glanceId;
        this.assetType = assetType;
    }
}
