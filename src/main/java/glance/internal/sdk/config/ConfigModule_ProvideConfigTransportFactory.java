/*
 * Each get returns the transport the module holds. A no-argument module copied it from the
 * configured one, so both hand out the same object. A null transport makes get throw
 * NullPointerException.
 */
package glance.internal.sdk.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of ConfigModule.provideConfigTransport. */
public final class ConfigModule_ProvideConfigTransportFactory implements Factory<ConfigTransport> {
  private final ConfigModule module;

  public ConfigModule_ProvideConfigTransportFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigTransport get() {
    return Preconditions.checkNotNullFromProvides(module.provideConfigTransport());
  }

  public static ConfigModule_ProvideConfigTransportFactory create(ConfigModule module) {
    return new ConfigModule_ProvideConfigTransportFactory(module);
  }
}
