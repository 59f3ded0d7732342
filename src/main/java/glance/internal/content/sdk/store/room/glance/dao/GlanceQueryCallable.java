/*
 * Callable that runs the held query against the DAO's database and turns each result row into an
 * entry via GlanceDaoImpl.readGlance, returning the list.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GlanceQueryCallable implements Callable {
   public final GlanceDaoImpl dao;
   public final androidx.sqlite.db.h query;

   public GlanceQueryCallable(GlanceDaoImpl dao, androidx.sqlite.db.a query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      GlanceDaoImpl dao = this.dao;
      RoomDatabase db = dao.database;
      db.c();

      ArrayList glances;
      try {
         Cursor cursor = androidx.room.util.b.b(db, this.query, false);

         try {
            glances = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
               glances.add(dao.readGlance(cursor));
            }

            // Reached only after every row was read; if reading throws, this call is skipped while
            // both finally blocks still run.
            db.r();
         } finally {
            cursor.close();
         }
      } finally {
         // Runs in the outer finally, so it follows db.c() on success and failure alike.
         db.h();
      }

      return glances;
   }
}
