/*
 * Shared Room statement writing GAM_PG_AD_RESPONSE for a GLANCE_ENTITY row; the new response binds
 * at parameter 1 and the matching glance id at 2.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateGamPgAdResponseStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE GLANCE_ENTITY SET GAM_PG_AD_RESPONSE = ? WHERE GLANCE_ID = ?";
   }

   public UpdateGamPgAdResponseStatement(RoomDatabase database) {
      super(database);
   }
}
