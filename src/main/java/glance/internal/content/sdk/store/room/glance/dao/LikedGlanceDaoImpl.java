package glance.internal.content.sdk.store.room.glance.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.y;

import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single deletes reuse one shared statement. Bulk deletes build a new statement for each call,
 * sized to the list.
 */
public final class LikedGlanceDaoImpl implements LikedGlanceDao {
   public final RoomDatabase database;
   public final DeleteLikedGlanceStatement deleteStatement;
   public final LikedGlanceInsertAdapter insertAdapter;

   public LikedGlanceDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new LikedGlanceInsertAdapter(database, 1);
      this.deleteStatement = new DeleteLikedGlanceStatement(database);
   }

   @Override
   public final LikedGlanceEntity getLikedGlance(String glanceId) {
      y query = y.e(1, "SELECT * FROM LIKED_GLANCE_ENTITY WHERE GLANCE_ID = ?");
      if (glanceId == null) {
         query.h1(1);
      } else {
         query.B0(1, glanceId);
      }

      RoomDatabase db = this.database;
      db.b();
      Cursor cursor = androidx.room.util.b.b(db, query, false);

      LikedGlanceEntity likedGlance;
      try {
         int glanceIdIndex = androidx.room.util.a.b(cursor, "GLANCE_ID");
         int lastLikedTimeIndex = androidx.room.util.a.b(cursor, "LAST_LIKED_TIME");
         int sourceIndex = androidx.room.util.a.b(cursor, "SOURCE");
         likedGlance = null;
         if (cursor.moveToFirst()) {
            String likedGlanceId = cursor.isNull(glanceIdIndex) ? null : cursor.getString(glanceIdIndex);
            // A NULL time stays null instead of becoming 0.
            Long lastLikedTime = cursor.isNull(lastLikedTimeIndex) ? null : Long.valueOf(cursor.getLong(lastLikedTimeIndex));
            String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);

            // The constructor order is id, source, then time, which differs from the column order.
            likedGlance = new LikedGlanceEntity(likedGlanceId, source, lastLikedTime);
         }
      } finally {
         cursor.close();
         query.h();
      }

      return likedGlance;
   }

   @Override
   public final void deleteLikedGlance(String glanceId) {
      RoomDatabase db = this.database;
      db.b();
      SharedSQLiteStatement deleteStatement = this.deleteStatement;
      androidx.sqlite.db.i statement = deleteStatement.a();
      if (glanceId == null) {
         statement.h1(1);
      } else {
         statement.B0(1, glanceId);
      }

      try {
         db.c();

         try {
            statement.v();
            db.r();
         } finally {
            db.h();
         }
      } finally {
         deleteStatement.c(statement);
      }

   }

   @Override
   public final void insertLikedGlance(LikedGlanceEntity likedGlance) {
      RoomDatabase db = this.database;
      db.b();
      db.c();

      try {
         this.insertAdapter.f(likedGlance);
         db.r();
      } finally {
         db.h();
      }

   }

   @Override
   public final ArrayList getRecentLikedIds(int limit) {
      // Newest likes come first. In SQLite, rows with a NULL LAST_LIKED_TIME sort last under DESC.
      // A limit of 0 returns an empty list.
      y query = y.e(1, "SELECT GLANCE_ID FROM LIKED_GLANCE_ENTITY ORDER BY LAST_LIKED_TIME DESC LIMIT ?");
      query.N0(1, limit);
      RoomDatabase db = this.database;
      db.b();
      Cursor cursor = androidx.room.util.b.b(db, query, false);

      ArrayList glanceIds;
      try {
         glanceIds = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // The list may contain null where GLANCE_ID is NULL.
            glanceIds.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.h();
      }

      return glanceIds;
   }

   @Override
   public final void deleteLikedGlances(List<String> glanceIds) {
      RoomDatabase db = this.database;
      db.b();
      StringBuilder sql = new StringBuilder();
      sql.append("DELETE FROM LIKED_GLANCE_ENTITY WHERE GLANCE_ID IN (");
      androidx.media3.extractor.mp4.c.a(sql, glanceIds.size());
      androidx.sqlite.db.i statement = db.e(sql.append(")").toString());
      int index = 1;

      for (String glanceId : glanceIds) {
         if (glanceId == null) {
            statement.h1(index);
         } else {
            statement.B0(index, glanceId);
         }

         index++;
      }

      db.c();

      try {
         statement.v();
         db.r();
      } finally {
         db.h();
      }

   }
}
