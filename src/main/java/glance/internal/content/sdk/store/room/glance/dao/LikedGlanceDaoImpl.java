/*
 * Stores liked glances in LIKED_GLANCE_ENTITY rows holding GLANCE_ID, LAST_LIKED_TIME and SOURCE,
 * using Room. Each method first calls assertNotSuspendingTransaction. Writes run in their own
 * transaction and take effect only once setTransactionSuccessful is reached. Reads use pooled
 * RoomSQLiteQuery objects whose cursors are closed and queries released in finally blocks. The
 * insert adapter and single-row delete statement are built once in the constructor and reused.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity;

import java.util.ArrayList;
import java.util.List;

public final class LikedGlanceDaoImpl implements LikedGlanceDao {
   public final RoomDatabase database;
   public final DeleteLikedGlanceStatement deleteStatement;
   public final LikedGlanceInsertAdapter insertAdapter;

   public LikedGlanceDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new LikedGlanceInsertAdapter(database);
      this.deleteStatement = new DeleteLikedGlanceStatement(database);
   }

   @Override
   public final LikedGlanceEntity getLikedGlance(String glanceId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LIKED_GLANCE_ENTITY WHERE GLANCE_ID = ?", 1);
      if (glanceId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, glanceId);
      }

      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);

      LikedGlanceEntity likedGlance;
      try {
         int glanceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "GLANCE_ID");
         int lastLikedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_LIKED_TIME");
         int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SOURCE");
         likedGlance = null;
         // Only the first row is read. With no matching row, or with a null id bound as NULL,
         // which matches nothing, the method returns null.
         if (cursor.moveToFirst()) {
            String likedGlanceId = cursor.isNull(glanceIdIndex) ? null : cursor.getString(glanceIdIndex);
            Long lastLikedTime = cursor.isNull(lastLikedTimeIndex) ? null : Long.valueOf(cursor.getLong(lastLikedTimeIndex));
            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);

            // The constructor takes id, source, then time, unlike the column order id, time,
            // source.
            likedGlance = new LikedGlanceEntity(likedGlanceId, source, lastLikedTime);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return likedGlance;
   }

   @Override
   public final void deleteLikedGlance(String glanceId) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      SharedSQLiteStatement deleteStatement = this.deleteStatement;
      // The statement comes from the shared pool and is bound before the transaction starts; the
      // outer finally returns it with release even if the delete throws.
      SupportSQLiteStatement statement = deleteStatement.acquire();
      if (glanceId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, glanceId);
      }

      try {
         db.beginTransaction();

         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            // A throw from executeUpdateDelete skips setTransactionSuccessful, so endTransaction
            // rolls the delete back.
            db.endTransaction();
         }
      } finally {
         deleteStatement.release(statement);
      }

   }

   @Override
   public final void insertLikedGlance(LikedGlanceEntity likedGlance) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      db.beginTransaction();

      try {
         // The adapter's INSERT OR REPLACE overwrites a row clashing on a key rather than
         // rejecting it.
         this.insertAdapter.insert(likedGlance);
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

   }

   @Override
   public final ArrayList getRecentLikedIds(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT GLANCE_ID FROM LIKED_GLANCE_ENTITY ORDER BY LAST_LIKED_TIME DESC LIMIT ?", 1);
      // The limit is bound as a long. Rows come newest LAST_LIKED_TIME first, so a limit of 5
      // yields at most the five most recent ids, and in SQLite a negative limit means no cap.
      query.bindLong(1, limit);
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(db, query, false, null);

      ArrayList glanceIds;
      try {
         glanceIds = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // A NULL GLANCE_ID becomes a null entry rather than being skipped.
            glanceIds.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return glanceIds;
   }

   @Override
   public final void deleteLikedGlances(List<String> glanceIds) {
      RoomDatabase db = this.database;
      db.assertNotSuspendingTransaction();
      StringBuilder sql = new StringBuilder();
      sql.append("DELETE FROM LIKED_GLANCE_ENTITY WHERE GLANCE_ID IN (");
      // Appends one placeholder per id, so two ids give IN (?,?), bound at indexes 1 and 2. A null
      // id binds NULL and removes nothing.
      StringUtil.appendPlaceholders(sql, glanceIds.size());
      SupportSQLiteStatement statement = db.compileStatement(sql.append(")").toString());
      int index = 1;

      for (String glanceId : glanceIds) {
         if (glanceId == null) {
            statement.bindNull(index);
         } else {
            statement.bindString(index, glanceId);
         }

         index++;
      }

      db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }

   }
}
