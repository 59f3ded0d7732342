/*
 * Serves two unrelated bindings, chosen by the constructor that built the instance. The
 * three-provider constructor sets selector 0, and get then builds a ContentConfigHolder from a
 * Context, a ContentHelper and the ContentConfigStore from the provider stored in module. The
 * PlayerModule constructor sets selector 1, and get then asks that module for CronetNetworkUtils
 * built from a CronetProvider and a PlayerState.
 */
package glance.internal.content.sdk;

import android.content.Context;

import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.cronet.CronetProvider;
import com.melravo.playercore.utils.CronetNetworkUtils;

import glance.internal.sdk.commons.media.di.PlayerModule;
import glance.internal.sdk.config.ContentConfigStore;

import javax.inject.Provider;

public final class DependencyProvider implements Provider {
   public final int selector;
   /**
    * Holds a Provider for selector 0 or a PlayerModule for selector 1; get casts it to match.
    */
   public final Object module;
   public final Provider primary;
   public final Provider secondary;

   public DependencyProvider(Provider primary, Provider secondary, Provider module) {
      this.selector = 0;
      this.primary = primary;
      this.secondary = secondary;
      this.module = module;
   }

   public DependencyProvider(PlayerModule module, Provider primary, Provider secondary) {
      this.selector = 1;
      this.module = module;
      this.primary = primary;
      this.secondary = secondary;
   }

   @Override
   public final Object get() {
      int id = this.selector;
      Provider secondary = this.secondary;
      Provider primary = this.primary;
      Object module = this.module;
      switch (id) {
         case 0:
            return new ContentConfigHolder((Context)primary.get(), (ContentHelper)secondary.get(), (ContentConfigStore)((Provider)module).get());
         default:
            CronetNetworkUtils networkUtils = ((PlayerModule)module).provideCronetNetworkUtils((CronetProvider)primary.get(), (PlayerState)secondary.get());
            dagger.internal.e.d(networkUtils);
            return networkUtils;
      }
   }
}
