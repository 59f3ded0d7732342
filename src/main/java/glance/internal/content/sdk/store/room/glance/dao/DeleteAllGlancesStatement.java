/*
 * Shared Room statement that removes every GLANCE_ENTITY row; it has no parameters, so callers
 * bind nothing before executing it.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllGlancesStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM GLANCE_ENTITY";
   }

   public DeleteAllGlancesStatement(RoomDatabase database) {
      super(database);
   }
}
