/*
 * Binds an AssetMappingEntity to an INSERT OR REPLACE into GLANCE_ASSETS_MAPPING, so a row
 * clashing with an existing key is replaced.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import glance.internal.content.sdk.store.room.glance.entity.AssetMappingEntity;

public final class AssetMappingInsertAdapter extends EntityInsertionAdapter<AssetMappingEntity> {
   @Override
   protected final String createQuery() {
      return "INSERT OR REPLACE INTO `GLANCE_ASSETS_MAPPING` (`MAPPING_ID`,`GLANCE_ID`,`ASSET_ID`) VALUES (?,?,?)";
   }

   @Override
   protected final void bind(SupportSQLiteStatement statement, AssetMappingEntity mapping) {
      String mappingId = mapping.mappingId;
      if (mappingId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, mappingId);
      }

      String glanceId = mapping.glanceId;
      if (glanceId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, glanceId);
      }

      String assetId = mapping.assetId;
      if (assetId == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, assetId);
      }

   }

   public AssetMappingInsertAdapter(RoomDatabase database) {
      super(database);
   }
}
