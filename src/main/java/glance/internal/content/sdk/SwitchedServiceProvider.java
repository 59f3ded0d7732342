/*
 * Returns one of three module-made objects, chosen by selector. Selector 0 asks a GlanceSdkModule
 * for the games repository, 1 asks it for the region provider, and any other value asks an
 * AppInstallModule for its HTTP client. source is cast to the module type of the chosen branch, so
 * each selector must be paired with the matching module.
 */
package glance.internal.content.sdk;

import javax.inject.Provider;

import glance.internal.appinstall.sdk.di.AppInstallModule;

public final class SwitchedServiceProvider implements Provider {
   public final int selector;
   public final Object source;

   public SwitchedServiceProvider(Object source, int selector) {
      this.selector = selector;
      this.source = source;
   }

   @Override
   public final Object get() {
      int id = this.selector;
      Object target = this.source;
      switch (id) {
         case 0:
            target = ((GlanceSdkModule)target).provideGamesRepository();
            dagger.internal.e.d(target);
            return target;
         case 1:
            target = ((GlanceSdkModule)target).provideRegionProvider();
            dagger.internal.e.d(target);
            return target;
         default:
            target = ((AppInstallModule)target).provideHttpClient();
            dagger.internal.e.d(target);
            return target;
      }
   }
}
