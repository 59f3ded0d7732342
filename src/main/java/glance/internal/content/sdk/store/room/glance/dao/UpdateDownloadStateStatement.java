/*
 * Shared Room statement setting DOWNLOAD_STATE on a GLANCE_ENTITY row; callers bind the new state
 * at parameter 1 and the glance id at 2.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadStateStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE GLANCE_ENTITY SET DOWNLOAD_STATE = ? WHERE GLANCE_ID = ?";
   }

   public UpdateDownloadStateStatement(RoomDatabase database) {
      super(database);
   }
}
