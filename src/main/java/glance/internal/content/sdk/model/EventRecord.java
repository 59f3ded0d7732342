/*
 * Immutable carrier for one asset's download details as handed to analytics. The constructor takes
 * all ten values at once and each getter returns its stored field unchanged, with no defaults or
 * validation in between. Nothing is derived here, so any timing or size a consumer reports comes
 * straight from whoever built the record.
 */
package glance.internal.content.sdk.model;

import android.net.Uri;

/**
 * The download record of one asset of a glance, as the analytics events report it. Times are
 * epoch milliseconds; the optional values are null when unknown.
 */
public final class EventRecord {
    private final String assetId;
    private final String glanceId;
    private final int type;
    /**
     * Boxed Long so a record can carry no download id, as submittedAt and downloadStartedAt can;
     * the attempt count and size are primitives and always hold a number.
     */
    private final Long downloadId;
    private final Uri downloadUri;
    private final Uri uri;
    private final Long submittedAt;
    private final Long downloadStartedAt;
    private final int downloadAttemptCount;
    private final long downloadSizeBytes;

    public EventRecord(String assetId, String glanceId, int type, Long downloadId, Uri downloadUri, Uri uri,
                       Long submittedAt, Long downloadStartedAt, int downloadAttemptCount, long downloadSizeBytes) {
        this.assetId = assetId;
        this.glanceId = glanceId;
        this.type = type;
        this.downloadId = downloadId;
        this.downloadUri = downloadUri;
        this.uri = uri;
        this.submittedAt = submittedAt;
        this.downloadStartedAt = downloadStartedAt;
        this.downloadAttemptCount = downloadAttemptCount;
        this.downloadSizeBytes = downloadSizeBytes;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getGlanceId() {
        return glanceId;
    }

    public int getType() {
        return type;
    }

    public Long getDownloadId() {
        return downloadId;
    }

    public Uri getDownloadUri() {
        return downloadUri;
    }

    public Uri getUri() {
        return uri;
    }

    public Long getSubmittedAt() {
        return submittedAt;
    }

    public Long getDownloadStartedAt() {
        return downloadStartedAt;
    }

    public int getDownloadAttemptCount() {
        return downloadAttemptCount;
    }

    public long getDownloadSizeBytes() {
        return downloadSizeBytes;
    }
}
