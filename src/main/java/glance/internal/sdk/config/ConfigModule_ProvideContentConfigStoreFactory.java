/*
 * Calls provideContentConfigStore on each get; the first call builds the
 * PreferencesContentConfigStore and later calls return it. checkNotNullFromProvides turns a null
 * result into a NullPointerException.
 */
package glance.internal.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of ConfigModule.provideContentConfigStore. */
public final class ConfigModule_ProvideContentConfigStoreFactory implements Factory<ContentConfigStore> {
  private final ConfigModule module;

  public ConfigModule_ProvideContentConfigStoreFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ContentConfigStore get() {
    return Preconditions.checkNotNullFromProvides(module.provideContentConfigStore());
  }

  public static ConfigModule_ProvideContentConfigStoreFactory create(ConfigModule module) {
    return new ConfigModule_ProvideContentConfigStoreFactory(module);
  }
}
