/*
 * Supplies the FeatureRegistry that a ConfigModule3 provides. The instance get method throws, so
 * the registry comes only through the static provideFeatureRegistry.
 */
package com.selrofen.di;

import dagger.internal.Preconditions;

import glance.render.sdk.config.ConfigModule3;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Provider;

public final class FeatureRegistryProvider implements Provider<FeatureRegistry> {
  // Instances are only obtained through provideFeatureRegistry.
  @Override
  public FeatureRegistry get() {
    throw new UnsupportedOperationException();
  }

  public static FeatureRegistry provideFeatureRegistry(ConfigModule3 instance) {
    FeatureRegistry featureRegistry = instance.provideFeatureRegistry();
    // Throws a NullPointerException at once if the module returns null, instead of injecting null.
    Preconditions.checkNotNullFromProvides(featureRegistry);
    return featureRegistry;
  }
}
