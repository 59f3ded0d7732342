/*
 * Binds a LikedGlanceEntity to an INSERT OR REPLACE into LIKED_GLANCE_ENTITY, so a row clashing on
 * a key replaces the stored one.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity;

public final class LikedGlanceInsertAdapter extends EntityInsertionAdapter<LikedGlanceEntity> {
   @Override
   protected final String createQuery() {
      return "INSERT OR REPLACE INTO `LIKED_GLANCE_ENTITY` (`GLANCE_ID`,`LAST_LIKED_TIME`,`SOURCE`) VALUES (?,?,?)";
   }

   @Override
   protected final void bind(SupportSQLiteStatement statement, LikedGlanceEntity likedGlance) {
      String glanceId = likedGlance.glanceId;
      if (glanceId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, glanceId);
      }

      Long lastLikedTime = likedGlance.lastLikedTime;
      if (lastLikedTime == null) {
         statement.bindNull(2);
      } else {
         // The non-null Long is unboxed to the long that bindLong takes.
         statement.bindLong(2, lastLikedTime);
      }

      String source = likedGlance.source;
      if (source == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, source);
      }

   }

   public LikedGlanceInsertAdapter(RoomDatabase database) {
      super(database);
   }
}
