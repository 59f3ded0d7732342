/*
 * Shared Room statement deleting every GLANCE_ENTITY row whose IS_FALLBACK column compares equal
 * to true; there are no parameters to bind.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFallbackGlancesStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM GLANCE_ENTITY WHERE IS_FALLBACK = true";
   }

   public DeleteFallbackGlancesStatement(RoomDatabase database) {
      super(database);
   }
}
