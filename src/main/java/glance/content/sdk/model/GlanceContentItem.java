package glance.content.sdk.model;

import android.net.Uri;

/**
 * A downloaded content archive of an asset: where it was fetched from, where it is stored and the
 * download's id and submission time (both null when unknown).
 */
public final class GlanceContentItem {
    public final DownloadQueuedSdkAsset asset;
    private final Long downloadId;
    private final Uri downloadUri;
    private final Long submittedAt;
    private final Uri uri;

    public GlanceContentItem(DownloadQueuedSdkAsset asset, Long downloadId, Uri downloadUri, Long submittedAt, Uri uri) {
        this.asset = asset;
        this.downloadId = downloadId;
        this.downloadUri = downloadUri;
        this.submittedAt = submittedAt;
        this.uri = uri;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    public Uri getDownloadUri() {
        return downloadUri;
    }

    public Long getSubmittedAt() {
        return submittedAt;
    }

    public Uri getUri() {
        return uri;
    }
}
