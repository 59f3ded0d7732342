/*
 * Keeps the SDK component in a process-wide singleton: initialize builds an AppModule from its
 * arguments and wraps it in a ComponentImpl.
 */
package glance.sdk.di

import android.content.Context
import android.content.SharedPreferences
import glance.internal.sdk.commons.UserIdStore
import glance.sdk.feature_registry.FeatureRegistry
import okhttp3.OkHttpClient

object GlanceInjector {

    /**
     * Only initialize sets this, and reading it before the first call throws
     * UninitializedPropertyAccessException. Each later call replaces the component.
     */
    @JvmStatic
    lateinit var glanceSdkComponent: ComponentImpl

    @JvmStatic
    fun initialize(
        context: Context,
        httpBuilder: OkHttpClient.Builder?,
        endpoint: String,
        apiKey: String,
        registry: FeatureRegistry?,
        analyticsEndPoint: String,
        uiPreference: SharedPreferences,
        userManager: UserIdStore
    ) {

        DiHolder(0)
        AppModule(
            context,
            httpBuilder,
            endpoint,
            apiKey,
            registry,
            analyticsEndPoint,
            uiPreference,
            userManager
        ).let {
            glanceSdkComponent = ComponentImpl(it)
        }
    }
}
