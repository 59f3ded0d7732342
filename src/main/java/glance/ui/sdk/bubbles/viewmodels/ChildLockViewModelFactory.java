/*
 * Supplies a new ChildLockViewModel on each get() call, built from four injected providers that
 * are each asked for one instance at that moment.
 */
package glance.ui.sdk.bubbles.viewmodels;

import android.content.Context;

import glance.internal.sdk.config.ConfigApi;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.bubbles.di.BubblesComponent;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ChildLockViewModelFactory implements Provider {
    public final Provider<CoroutineContext> contextProvider;

    public final Provider<FeatureRegistry> featureRegistryProvider;

    public final Provider<ConfigApi> configApiProvider;

    public final Provider<Context> androidContextProvider;

    /**
     * The third parameter must be the component's ConfigApiProvider type or a subtype, so only
     * that provider fits here. The other three are raw Providers stored through unchecked
     * conversion.
     */
    public ChildLockViewModelFactory(Provider contextProvider,
            Provider featureRegistryProvider,
            BubblesComponent.ComponentImpl.ConfigApiProvider configApiProvider,
            Provider androidContextProvider) {
        this.contextProvider = contextProvider;
        this.featureRegistryProvider = featureRegistryProvider;
        this.configApiProvider = configApiProvider;
        this.androidContextProvider = androidContextProvider;
    }

    @Override
    public final Object get() {
        return new ChildLockViewModel(this.contextProvider.get(),
                this.featureRegistryProvider.get(), this.configApiProvider.get(), this.androidContextProvider.get());
    }

}
