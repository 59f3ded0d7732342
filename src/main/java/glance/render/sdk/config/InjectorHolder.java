/*
 * Holds the one process-wide ConfigComponentImpl. init builds it once from three modules, and
 * getInjector hands it out. init must run before the first getInjector, which otherwise throws.
 */
package glance.render.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import glance.internal.sdk.transport.rest.config.RestConfig;
import glance.sdk.SdkConfig;
import glance.sdk.UnlockLauncher;
import glance.sdk.appinstall.AppInstallBridgeFactory;
import glance.sdk.appinstall.AppInstallUtils;
import glance.sdk.feature_registry.FeatureRegistry;

public final class InjectorHolder {
  /**
   * volatile, so the double-checked test in init sees a fully built component from other threads.
   */
  public static volatile ConfigComponentImpl injector;

  private InjectorHolder() {
  }

  public static ConfigComponentImpl getInjector() {
    if (injector == null) {
      throw new AssertionError("Injector not initialized");
    }
    return injector;
  }

  public static void init(Context context,
      SharedPreferences preferences,
      SharedPreferences overrides,
      RestConfig restConfig,
      SdkConfig sdkConfig,
      UnlockLauncher unlockLauncher,
      FeatureRegistry featureRegistry,
      AppInstallBridgeFactory appInstallBridgeFactory,
      AppInstallUtils appInstallUtils) {
    // Later calls find the field set and return without using their arguments, so settings passed
    // after the first successful init are dropped.
    if (injector == null) {
      // Locks on ConfigComponent.class, so any other code synchronizing on that class contends for
      // the same lock.
      synchronized (ConfigComponent.class) {
        if (injector == null) {
          ConfigComponentBuilder builder = new ConfigComponentBuilder(0);
          builder.sessionModule = new ConfigModule(context, preferences, overrides, restConfig, sdkConfig, featureRegistry);
          StoreModule storeModule = new StoreModule();
          storeModule.unlockLauncher = unlockLauncher;
          builder.storeModule = storeModule;
          builder.configModule = new ConfigModule2(appInstallUtils, appInstallBridgeFactory);
          // Dagger builder requirement checks
          dagger.internal.e.a(StoreModule.class, builder.storeModule);
          dagger.internal.e.a(ConfigModule2.class, builder.configModule);
          injector = new ConfigComponentImpl(builder.sessionModule, builder.storeModule, builder.configModule);
        }
      }
    }
  }
}
