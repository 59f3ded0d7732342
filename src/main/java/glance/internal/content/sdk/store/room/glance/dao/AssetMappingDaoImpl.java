package glance.internal.content.sdk.store.room.glance.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.y;

import glance.internal.content.sdk.store.room.glance.entity.AssetMappingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method runs its SQL directly on the shared database. Only insertMapping goes through the
 * adapter.
 */
public final class AssetMappingDaoImpl implements AssetMappingDao {
   public final RoomDatabase database;
   public final AssetMappingInsertAdapter insertAdapter;

   public AssetMappingDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new AssetMappingInsertAdapter(database, 1);
   }

   @Override
   public final void deleteAssetMappings(List<String> assetIds) {
      RoomDatabase db = this.database;
      db.b();
      StringBuilder sql = new StringBuilder();
      sql.append("DELETE FROM GLANCE_ASSETS_MAPPING WHERE ASSET_ID IN (");
      androidx.media3.extractor.mp4.c.a(sql, assetIds.size());
      androidx.sqlite.db.i statement = db.e(sql.append(")").toString());
      // Bind positions start at 1, as SQLite requires, and follow list order.
      int index = 1;

      for (String assetId : assetIds) {
         if (assetId == null) {
            statement.h1(index);
         } else {
            statement.B0(index, assetId);
         }

         index++;
      }

      db.c();

      // The finally block runs on success and on failure, so the block opened just above is always
      // closed.
      try {
         statement.v();
         db.r();
      } finally {
         db.h();
      }
   }

   @Override
   public final int countMappings() {
      int count = 0;
      y query = y.e(0, "Select Count(*) from GLANCE_ASSETS_MAPPING");
      RoomDatabase db = this.database;
      db.b();
      Cursor cursor = androidx.room.util.b.b(db, query, false);

      try {
         return cursor.moveToFirst() ? cursor.getInt(0) : count;
      } finally {
         cursor.close();
         query.h();
      }
   }

   @Override
   public final void insertMapping(AssetMappingEntity mapping) {
      RoomDatabase db = this.database;
      db.b();
      db.c();

      try {
         this.insertAdapter.f(mapping);
         db.r();
      } finally {
         db.h();
      }

   }

   @Override
   public final ArrayList findAssetIdsByGlanceIds(List glanceIds) {
      StringBuilder sb = androidx.compose.animation.d.c("SELECT ASSET_ID FROM GLANCE_ASSETS_MAPPING WHERE GLANCE_ID IN (");

      int size = glanceIds.size();
      androidx.media3.extractor.mp4.c.a(sb, size);

      y statement = y.e(size, sb.append(")").toString());

      int index = 1;
      for (String glanceId : (List<String>) glanceIds) {
         if (glanceId == null) {
            statement.h1(index);
         } else {
            statement.B0(index, glanceId);
         }
         index++;
      }

      RoomDatabase db = this.database;
      db.b();

      Cursor cursor = androidx.room.util.b.b(db, statement, false);
      ArrayList assetIds;
      try {
         // Presizing to the row count avoids regrowth while rows are copied.
         assetIds = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            assetIds.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         statement.h();
      }
      return assetIds;
   }

   @Override
   public final ArrayList findMappingsByGlanceId(String glanceId) {
      y query = y.e(1, "SELECT * FROM GLANCE_ASSETS_MAPPING WHERE GLANCE_ID = ?");
      if (glanceId == null) {
         query.h1(1);
      } else {
         query.B0(1, glanceId);
      }

      RoomDatabase db = this.database;
      db.b();
      Cursor cursor = androidx.room.util.b.b(db, query, false);

      ArrayList mappings;
      try {
         // Columns are looked up by name, so the code does not depend on the column order of
         // SELECT *.
         int mappingIdIndex = androidx.room.util.a.b(cursor, "MAPPING_ID");
         int glanceIdIndex = androidx.room.util.a.b(cursor, "GLANCE_ID");
         int assetIdIndex = androidx.room.util.a.b(cursor, "ASSET_ID");
         mappings = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String assetId = null;
            String mappingId = cursor.isNull(mappingIdIndex) ? null : cursor.getString(mappingIdIndex);
            String mappedGlanceId = cursor.isNull(glanceIdIndex) ? null : cursor.getString(glanceIdIndex);

            if (!cursor.isNull(assetIdIndex)) {
               assetId = cursor.getString(assetIdIndex);
            }

            // NULL columns stay null in the entity instead of being turned into empty strings.
            mappings.add(new AssetMappingEntity(mappingId, mappedGlanceId, assetId));
         }
      } finally {
         cursor.close();
         query.h();
      }

      return mappings;
   }
}
