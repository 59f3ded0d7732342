/*
 * Shared Room statement that LikedGlanceDaoImpl.deleteLikedGlance acquires, binds with a glance id
 * at parameter 1, runs in a transaction and releases.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLikedGlanceStatement extends SharedSQLiteStatement {
   @Override
   protected final String createQuery() {
      return "DELETE FROM LIKED_GLANCE_ENTITY WHERE GLANCE_ID = ?";
   }

   public DeleteLikedGlanceStatement(RoomDatabase database) {
      super(database);
   }
}
