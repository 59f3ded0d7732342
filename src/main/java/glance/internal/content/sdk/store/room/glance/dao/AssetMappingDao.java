/*
 * Declares the reads and writes on glance-to-asset mappings: delete by asset ids, count, insert
 * one, and look up asset ids or mappings by glance.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import glance.internal.content.sdk.store.room.glance.entity.AssetMappingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Links glances to the assets they use.
 */
public interface AssetMappingDao {

    void deleteAssetMappings(List<String> assetIds);

    int countMappings();

    void insertMapping(AssetMappingEntity mapping);

    ArrayList<String> findAssetIdsByGlanceIds(List<String> glanceIds);

    ArrayList findMappingsByGlanceId(String glanceId);
}
