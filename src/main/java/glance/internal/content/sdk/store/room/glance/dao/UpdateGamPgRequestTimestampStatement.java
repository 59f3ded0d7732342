/*
 * Shared Room statement setting GAM_PG_LAST_REQUEST_TIMESTAMP on a GLANCE_ENTITY row; callers bind
 * the timestamp at parameter 1 and the glance id at 2.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateGamPgRequestTimestampStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE GLANCE_ENTITY SET GAM_PG_LAST_REQUEST_TIMESTAMP = ? WHERE GLANCE_ID = ?";
   }

   public UpdateGamPgRequestTimestampStatement(RoomDatabase database) {
      super(database);
   }
}
