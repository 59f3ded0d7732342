/*
 * Builds a GamesViewModel from three providers through its constructor, then sets its renderConfig
 * field from a fourth, returning a fresh instance on each get() call.
 */
package glance.ui.sdk.bubbles.viewmodels;

import glance.render.sdk.config.ConfigValues;
import glance.sdk.GameRepository;
import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class SdkViewModelFactory implements Provider {
    public final Provider<GameRepository> sdkProvider;

    public final Provider<CoroutineContext> contextProvider;

    public final Provider<FeatureRegistry> featureRegistryProvider;

    public final Provider<ConfigValues> renderConfigProvider;

    public SdkViewModelFactory(Provider<GameRepository> sdkProvider,
            Provider<CoroutineContext> contextProvider,
            Provider<FeatureRegistry> featureRegistryProvider,
            Provider<ConfigValues> renderConfigProvider) {
        this.sdkProvider = sdkProvider;
        this.contextProvider = contextProvider;
        this.featureRegistryProvider = featureRegistryProvider;
        this.renderConfigProvider = renderConfigProvider;
    }

    @Override
    public final Object get() {
        GamesViewModel instance = new GamesViewModel(
                this.sdkProvider.get(),
                this.contextProvider.get(),
                this.featureRegistryProvider.get());
        // renderConfig is assigned only after construction, so code running inside
        // GamesViewModel's constructor does not see this value; the instance is returned only once
        // the field is set.
        instance.renderConfig = this.renderConfigProvider.get();
        return instance;
    }

}
