/*
 * Shared Room statement that sets STICKINESS_COUNT to NULL on the GLANCE_ENTITY row whose
 * GLANCE_ID the caller binds at parameter 1.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearStickinessStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE GLANCE_ENTITY SET STICKINESS_COUNT = NULL WHERE GLANCE_ID = ?";
   }

   public ClearStickinessStatement(RoomDatabase database) {
      super(database);
   }
}
