package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;

import glance.internal.content.sdk.store.room.glance.entity.AssetMappingEntity;

/**
 * Writes one mapping row. The bind positions in d must match the column order in b.
 */
public final class AssetMappingInsertAdapter extends androidx.room.i {
   @Override
   public final String b() {
      // OR REPLACE makes a repeated insert overwrite the row that conflicts on a unique key,
      // rather than failing.
      return "INSERT OR REPLACE INTO `GLANCE_ASSETS_MAPPING` (`MAPPING_ID`,`GLANCE_ID`,`ASSET_ID`) VALUES (?,?,?)";
   }

   @Override
   public final void d(androidx.sqlite.db.i statement, Object item) {
      AssetMappingEntity mapping = (AssetMappingEntity) item;
      String mappingId = mapping.mappingId;
      if (mappingId == null) {
         statement.h1(1);
      } else {
         statement.B0(1, mappingId);
      }

      String glanceId = mapping.glanceId;
      if (glanceId == null) {
         statement.h1(2);
      } else {
         statement.B0(2, glanceId);
      }

      String assetId = mapping.assetId;
      if (assetId == null) {
         statement.h1(3);
      } else {
         statement.B0(3, assetId);
      }

   }

   public AssetMappingInsertAdapter(RoomDatabase database, int type) {
      super(database, type);
   }
}
