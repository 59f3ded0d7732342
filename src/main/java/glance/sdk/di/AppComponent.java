/*
 * Dagger component over AppModule that exposes the API key, API and analytics endpoints, feature
 * registry, HTTP client builder, UI preferences and context; the Named qualifiers tell the three
 * String bindings apart and select the uiPrefs preferences.
 */
package glance.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Component;

import glance.sdk.feature_registry.FeatureRegistry;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * @exclude
 */
@Component(modules = {AppModule.class})
public interface AppComponent {

    @Named("ApiKey")
    String getApiKey();

    @Named("apiEndpoint")
    String getApiEndpoint();

    @Named("analyticsEndPoint")
    String getAnalyticsEndpoint();

    FeatureRegistry getFeatureRegistry();

    OkHttpClient.Builder getHttpClientBuilder();

    @Named("uiPrefs")
    SharedPreferences getUiPreferences();

    Context getContext();
}
