/*
 * Builds a Retrofit for the feed API from a feature registry, an OkHttp client builder and a base
 * URL, each fetched from its own provider on every get. Its three providers are resolved in that
 * order before provideRetrofit is called. It caches nothing itself; OnlineFeedComponentImpl wraps
 * it in DoubleCheck so later gets reuse the first result.
 */
package glance.sdk.online.feed.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import glance.sdk.feature_registry.FeatureRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider {
    public final OnlineFeedModule module;

    public final Provider<FeatureRegistry> featureRegistryProvider;

    public final Provider<OkHttpClient.Builder> httpClientBuilderProvider;

    public final Provider<String> baseUrlProvider;

    /**
     * Takes the concrete nested providers but stores them as generic Provider fields, so get reads
     * typed values without explicit casts.
     */
    public RetrofitProvider(OnlineFeedModule module,
                            OnlineFeedComponentImpl.FeatureRegistryProvider featureRegistryProvider, OnlineFeedComponentImpl.OkHttpClientBuilderProvider httpClientBuilderProvider, OnlineFeedComponentImpl.BaseUrlProvider baseUrlProvider) {
        this.module = module;
        this.featureRegistryProvider = featureRegistryProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final Object get() {
        FeatureRegistry featureRegistry = this.featureRegistryProvider.get();
        OkHttpClient.Builder httpClientBuilder = this.httpClientBuilderProvider.get();
        String baseUrl = this.baseUrlProvider.get();
        // A null from provideRetrofit throws NullPointerException here, and DoubleCheck keeps no
        // value when get throws.
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(featureRegistry, httpClientBuilder, baseUrl));
    }

}
