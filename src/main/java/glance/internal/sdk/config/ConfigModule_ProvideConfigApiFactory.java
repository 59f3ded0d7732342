/*
 * Dagger factory that asks the module for ConfigApi on each get. The module's lazy field, or its
 * delegate's, returns the same store every time after the first call.
 */
package glance.internal.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of ConfigModule.provideConfigApi. */
public final class ConfigModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigApiFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideConfigApi());
  }

  public static ConfigModule_ProvideConfigApiFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigApiFactory(module);
  }
}
