/*
 * Calls provideGpId on each get, which reads ConfigApi.getGpid anew. A gpid that is still null
 * makes get throw NullPointerException rather than inject null.
 */
package glance.internal.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of ConfigModule.provideGpId. */
public final class ConfigModule_ProvideGpIdFactory implements Factory<String> {
  private final ConfigModule module;

  public ConfigModule_ProvideGpIdFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNullFromProvides(module.provideGpId());
  }

  public static ConfigModule_ProvideGpIdFactory create(ConfigModule module) {
    return new ConfigModule_ProvideGpIdFactory(module);
  }
}
