/*
 * get returns the module's game store, a lambda over the preferences built on first use. Its
 * answer is read from preferences at each isGmaWebViewApiEnabled call, not at get.
 */
package glance.internal.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of ConfigModule.provideGameCentreConfigStore. */
public final class ConfigModule_ProvideGameCentreConfigStoreFactory implements Factory<GameConfigStore> {
  private final ConfigModule module;

  public ConfigModule_ProvideGameCentreConfigStoreFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public GameConfigStore get() {
    return Preconditions.checkNotNullFromProvides(module.provideGameCentreConfigStore());
  }

  public static ConfigModule_ProvideGameCentreConfigStoreFactory create(ConfigModule module) {
    return new ConfigModule_ProvideGameCentreConfigStoreFactory(module);
  }
}
