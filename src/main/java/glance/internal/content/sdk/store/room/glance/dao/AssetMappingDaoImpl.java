/*
 * Reads and writes GLANCE_ASSETS_MAPPING rows through their MAPPING_ID, GLANCE_ID and ASSET_ID
 * columns using Room. Every method calls assertNotSuspendingTransaction before touching the shared
 * database. Writes run in their own transaction and take effect only once setTransactionSuccessful
 * is reached. Reads use pooled RoomSQLiteQuery objects whose cursors are closed and queries
 * released in finally blocks.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import glance.internal.content.sdk.store.room.glance.entity.AssetMappingEntity;

import java.util.ArrayList;
import java.util.List;

public final class AssetMappingDaoImpl implements AssetMappingDao {
   public final RoomDatabase database;
   public final AssetMappingInsertAdapter insertAdapter;

   public AssetMappingDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new AssetMappingInsertAdapter(database);
   }

   @Override
   public final void deleteAssetMappings(List<String> assetIds) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      StringBuilder sql = new StringBuilder();
      sql.append("DELETE FROM GLANCE_ASSETS_MAPPING WHERE ASSET_ID IN (");
      // Appends one comma-separated placeholder per id, so for three ids the SQL ends with IN
      // (?,?,?).
      StringUtil.appendPlaceholders(sql, assetIds.size());
      SupportSQLiteStatement statement = db.compileStatement(sql.append(")").toString());
      int index = 1;

      // SQLite parameters are numbered from 1, so the first id goes to index 1. A null id is bound
      // as NULL, and since IN never matches NULL it deletes no row.
      for (String assetId : assetIds) {
         if (assetId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, assetId);
         }

         index++;
      }

      db.beginTransaction();

      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction in
      // finally rolls the delete back.
      try {
         statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }

   @Override
   public final int countMappings() {
      int count = 0;
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select Count(*) from GLANCE_ASSETS_MAPPING", 0);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);

      try {
         // Count(*) without GROUP BY yields one row, so the fallback of 0 only covers a cursor
         // with no first row.
         return cursor.moveToFirst() ? cursor.getInt(0) : count;
      } finally {
         // Runs even when reading throws, returning the query to Room's pool.
         cursor.close();
         query.release();
      }
   }

   @Override
   public final void insertMapping(AssetMappingEntity mapping) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         // INSERT OR REPLACE in the adapter overwrites a clashing row instead of failing.
         this.insertAdapter.insert(mapping);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

   }

   @Override
   public final ArrayList<String> findAssetIdsByGlanceIds(List<String> glanceIds) {
      StringBuilder sb = new StringBuilder("SELECT ASSET_ID FROM GLANCE_ASSETS_MAPPING WHERE GLANCE_ID IN (");

      int size = glanceIds.size();
      StringUtil.appendPlaceholders(sb, size);

      // The argument count given to acquire equals the placeholder count, so each glance id has a
      // slot to bind into.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sb.append(")").toString(), size);

      int index = 1;
      for (String glanceId : glanceIds) {
         if (glanceId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, glanceId);
         }
         index++;
      }

      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();

      Cursor cursor = DBUtil.query(db, statement, false, null);
      ArrayList assetIds;
      try {
         // Presized to the row count. Duplicates are kept, a NULL ASSET_ID becomes a null entry,
         // and without ORDER BY the order is unspecified.
         assetIds = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            assetIds.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         statement.release();
      }
      return assetIds;
   }

   @Override
   public final ArrayList findMappingsByGlanceId(String glanceId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM GLANCE_ASSETS_MAPPING WHERE GLANCE_ID = ?", 1);
      // A null glance id is bound as NULL, and since = NULL matches no row the result is then
      // empty.
      if (glanceId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, glanceId);
      }

      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);

      ArrayList mappings;
      try {
         // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
         // throws if SELECT * lacks one of these columns.
         int mappingIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MAPPING_ID");
         int glanceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "GLANCE_ID");
         int assetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ASSET_ID");
         mappings = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String assetId = null;
            String mappingId = cursor.isNull(mappingIdIndex) ? null : cursor.getString(mappingIdIndex);
            String mappedGlanceId = cursor.isNull(glanceIdIndex) ? null : cursor.getString(glanceIdIndex);

            if (!cursor.isNull(assetIdIndex)) {
               assetId = cursor.getString(assetIdIndex);
            }

            mappings.add(new AssetMappingEntity(mappingId, mappedGlanceId, assetId));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return mappings;
   }
}
