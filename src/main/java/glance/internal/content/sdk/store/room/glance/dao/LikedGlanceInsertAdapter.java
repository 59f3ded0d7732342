package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;

import glance.internal.content.sdk.store.room.glance.entity.LikedGlanceEntity;

/**
 * Writes one liked-glance row. The bind positions in d must match the column order in b.
 */
public final class LikedGlanceInsertAdapter extends androidx.room.i {
   @Override
   public final String b() {
      // Liking a glance again replaces the conflicting row, so the stored time and source become
      // the latest values.
      return "INSERT OR REPLACE INTO `LIKED_GLANCE_ENTITY` (`GLANCE_ID`,`LAST_LIKED_TIME`,`SOURCE`) VALUES (?,?,?)";
   }

   @Override
   public final void d(androidx.sqlite.db.i statement, Object item) {
      LikedGlanceEntity likedGlance = (LikedGlanceEntity) item;
      String glanceId = likedGlance.glanceId;
      if (glanceId == null) {
         statement.h1(1);
      } else {
         statement.B0(1, glanceId);
      }

      // A null time is kept as NULL. The primitive binder is used only when a value is present.
      Long lastLikedTime = likedGlance.lastLikedTime;
      if (lastLikedTime == null) {
         statement.h1(2);
      } else {
         statement.N0(2, lastLikedTime);
      }

      String source = likedGlance.source;
      if (source == null) {
         statement.h1(3);
      } else {
         statement.B0(3, source);
      }

   }

   public LikedGlanceInsertAdapter(RoomDatabase database, int type) {
      super(database, type);
   }
}
