/*
 * Declares the asset store's operations: single-asset lookups, id and recent-asset listings,
 * counting, inserts, per-asset field updates, and deletions by url, glance, id list or all rows.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import android.net.Uri;

import glance.internal.content.sdk.store.room.glance.entity.AssetEntity;
import glance.internal.content.sdk.store.room.glance.entity.GlanceCacheEntity;

import java.util.ArrayList;
import java.util.List;

public interface GlanceAssetDao {
    void removeAssetByUrl(String assetUrl);

    /**
     * Watch the argument order: this method and the other update methods, along with
     * saveThumbnail, take the new value first and the asset id last.
     */
    void updateAssetTime(long time, String assetId);

    void saveThumbnail(Uri thumbnailUri, String assetId);

    GlanceCacheEntity findGlanceCache(String glanceId);

    void updateAssetState(int state, String assetId);

    /**
     * The flag setters here and at setCacheValid and setAssetFlag take the asset id first and the
     * boolean second.
     */
    void setAssetDownloaded(String assetId, boolean isUrlDownloaded);

    ArrayList getAssetIdsByGlance(String glanceId);

    void clearAssets();

    void updateAssetCount(int relatedCount, String assetId);

    void deleteByGlanceId(String glanceId);

    void setCacheValid(String assetId, boolean isExpired);

    void updateAssetTimes(long time, long downloadTime);

    ArrayList getEntitiesList(List assetIds);

    void deleteAssetsByIds(List<String> assetIds);

    AssetEntity getAssetById(String assetUrl);

    void setAssetFlag(String assetId, boolean isFromPolling);

    ArrayList getRecentAssets(int limit);

    int countAssets();

    void updateAssetLastUsedTime(long time, String assetId);

    AssetEntity getAssetByTime(long now);

    void insertAsset(AssetEntity asset);

    void updateAssetDownloadTime(long downloadTime, String assetId);

    AssetEntity findCacheByIds(int cacheKey, ArrayList ids);
}
