/*
 * Adapts GlanceMappingRepository.fetchSecondaryRelations to a Kotlin one-argument function: invoke
 * casts its argument to androidx.collection.a, forwards it to the held repository, and returns
 * Unit.
 */
package glance.internal.content.sdk.store.room.glance.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AssetCacheCallback implements Function1 {
   public final GlanceMappingRepository repository;

   public AssetCacheCallback(GlanceMappingRepository repository) {
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object value) {
      androidx.collection.a map = (androidx.collection.a) value;
      repository.fetchSecondaryRelations(map);
      return Unit.INSTANCE;
   }
}
