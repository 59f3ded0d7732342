package glance.internal.content.sdk.store.room.glance.entity;

/**
 * One row of GLANCE_ASSETS_MAPPING: an asset used by a glance.
 */
public class AssetMappingEntity {
    public String mappingId;
    public String glanceId;
    public String assetId;

    public AssetMappingEntity(String mappingId, String glanceId, String assetId) {
        this.mappingId = mappingId;
        this.glanceId = glanceId;
        this.assetId = assetId;
    }
}
