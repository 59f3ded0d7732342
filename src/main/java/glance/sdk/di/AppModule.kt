/*
 * A Dagger module that puts the values given to its constructor into the dependency graph, and
 * each @Provides method returns its stored argument unchanged. The three String bindings are told
 * apart by the @Named qualifiers "ApiKey", "apiEndpoint" and "analyticsEndPoint", and the
 * SharedPreferences binding by "uiPrefs". The HTTP client builder and the feature registry may be
 * null and are provided as they are.
 */
package glance.sdk.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.UserManager
import glance.sdk.feature_registry.FeatureRegistry
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
class AppModule(
    private val context: Context,
    private val httpClientBuilder: OkHttpClient.Builder?,
    private val endpoint: String,
    private val apiKey: String,
    private val featureRegistry: FeatureRegistry?,
    private val analyticsEndPoint: String,
    private val uiPreference: SharedPreferences,
    userManager: UserIdStore
) {
    /**
     * The constructor takes a UserIdStore and keeps it under the UserManager type, so
     * provideUserManager hands out that same object.
     */
    val userManager: UserManager = userManager

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Named("ApiKey")
    @Provides
    fun provideApiKey(): String {
        return apiKey
    }


    @Provides
    fun provideHttpClientBuilder(): OkHttpClient.Builder? {
        return httpClientBuilder
    }

    @Named("apiEndpoint")
    @Provides
    fun provideApiEndpoint(): String {
        return endpoint
    }


    @Provides
    fun provideFeatureRegistry(): FeatureRegistry? {
        return featureRegistry
    }

    @Named("analyticsEndPoint")
    @Provides
    fun provideAnalyticsEndPoint(): String {
        return analyticsEndPoint
    }

    @Named("uiPrefs")
    @Provides
    fun provideUiPrefs(): SharedPreferences {
        return uiPreference
    }

    @Provides
    fun provideUserManager(): UserManager {
        return userManager
    }

}
