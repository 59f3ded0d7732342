/*
 * Kotlin one-argument function that casts its argument to androidx.collection.a, hands it to the
 * held GlanceDaoImpl's refreshGlances, and returns Unit.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlanceDaoCallback implements Function1 {
   public final GlanceDaoImpl dao;

   public GlanceDaoCallback(GlanceDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object invoke(Object value) {
      androidx.collection.a map = (androidx.collection.a) value;
      this.dao.refreshGlances(map);
      return Unit.INSTANCE;
   }
}
