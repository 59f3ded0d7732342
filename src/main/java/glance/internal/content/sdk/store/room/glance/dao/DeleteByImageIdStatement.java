/*
 * Shared Room statement that removes each GLANCE_ENTITY row whose IMAGE_ID equals the value bound
 * at parameter 1, possibly several rows.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByImageIdStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM GLANCE_ENTITY WHERE IMAGE_ID = ?";
   }

   public DeleteByImageIdStatement(RoomDatabase database) {
      super(database);
   }
}
