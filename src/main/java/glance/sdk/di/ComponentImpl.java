/*
 * Implements AppComponent by calling the matching AppModule provide method on every getter call.
 * Nothing is cached here, so whether callers share one instance depends only on what the module
 * returns each time.
 */
package glance.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import glance.sdk.feature_registry.FeatureRegistry;

import okhttp3.OkHttpClient;

/**
 * @exclude
 */
public final class ComponentImpl implements glance.sdk.di.AppComponent {
    public final glance.sdk.di.AppModule appModule;

    /**
     * The module is not checked for null here, and every getter dereferences it.
     */
    public ComponentImpl(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public String getApiKey() {
        String apiKey = appModule.provideApiKey();
        // The provided value goes through this call before it is returned. This pattern repeats
        // for every binding below, except that nullable bindings are returned without the call.
        dagger.internal.Preconditions.checkNotNullFromProvides(apiKey);
        // Reached only when the module gave a non-null key; a null one makes the check throw
        // NullPointerException.
        return apiKey;
    }

    @Override
    public String getApiEndpoint() {
        String apiEndpoint = appModule.provideApiEndpoint();
        dagger.internal.Preconditions.checkNotNullFromProvides(apiEndpoint);
        return apiEndpoint;
    }

    @Override
    public String getAnalyticsEndpoint() {
        String analyticsEndpoint = appModule.provideAnalyticsEndPoint();
        dagger.internal.Preconditions.checkNotNullFromProvides(analyticsEndpoint);
        return analyticsEndpoint;
    }

    @Override
    public FeatureRegistry getFeatureRegistry() {
        // Returned straight from provideFeatureRegistry, so a null from the module reaches the
        // caller as null.
        FeatureRegistry featureRegistry = appModule.provideFeatureRegistry();
        return featureRegistry;
    }

    @Override
    public OkHttpClient.Builder getHttpClientBuilder() {
        // The builder is handed back as provided, so configuring it changes whatever object the
        // module gave out.
        OkHttpClient.Builder builder = appModule.provideHttpClientBuilder();
        return builder;
    }

    @Override
    public SharedPreferences getUiPreferences() {
        SharedPreferences preferences = appModule.provideUiPrefs();
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public Context getContext() {
        Context context = appModule.provideContext();
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
