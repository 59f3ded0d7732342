/*
 * Supplies one of two context-based objects from a GlanceSdkModule, chosen by selector. Selector 0
 * returns the OciImageCache and any other selector returns the OnlineFeedDao. Each is built by the
 * module from the Context that contextProvider yields at call time. Every get call goes back to
 * the module, so whether the result is shared is decided there.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.appinstall.OciImageCache;
import glance.internal.content.sdk.onlineFeed.OnlineFeedDao;

import javax.inject.Provider;

public final class ContextServiceProvider implements Provider {
   public final int selector;
   public final GlanceSdkModule module;
   public final Provider contextProvider;

   public ContextServiceProvider(GlanceSdkModule module, Provider contextProvider, int selector) {
      this.selector = selector;
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      int id = this.selector;
      GlanceSdkModule module = this.module;
      Provider contextProvider = this.contextProvider;
      switch (id) {
         case 0:
            OciImageCache imageCache = module.provideOciImageCache((Context)contextProvider.get());
            dagger.internal.e.d(imageCache);
            return imageCache;
         default:
            OnlineFeedDao onlineFeedDao = module.provideOnlineFeedDao((Context)contextProvider.get());
            dagger.internal.e.d(onlineFeedDao);
            return onlineFeedDao;
      }
   }
}
