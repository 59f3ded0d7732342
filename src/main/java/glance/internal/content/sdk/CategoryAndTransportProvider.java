/*
 * Lets one class serve three injection bindings, chosen by selector. Selector 0 returns the
 * category repository from a GlanceSdkModule, and 1 returns the transport collection from a
 * WakeupModule. Any other value builds a new ProfileSettingsUseCase around the ContentRepository
 * that source, used as a Provider, yields.
 */
package glance.internal.content.sdk;

import java.util.Collection;

import javax.inject.Provider;

import glance.content.sdk.ContentRepository;
import glance.internal.sdk.wakeup.WakeupModule;
import glance.ui.sdk.profile.domain.ProfileSettingsUseCase;

public final class CategoryAndTransportProvider implements Provider {
   public final int selector;
   /**
    * Cast to a different type in each branch, so the object passed in must match the selector it
    * is paired with.
    */
   public final Object source;

   public CategoryAndTransportProvider(Object source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
   public final Object get() {
      int id = this.selector;
      Object target = this.source;
      switch (id) {
         case 0:
            target = ((GlanceSdkModule)target).provideCategoryRepository();
            dagger.internal.e.d(target);
            return target;
         case 1:
            target = ((WakeupModule)target).provideTransports();
            dagger.internal.e.d(target);
            return (Collection)target;
         default:
            return new ProfileSettingsUseCase((ContentRepository)((Provider)target).get());
      }
   }
}
