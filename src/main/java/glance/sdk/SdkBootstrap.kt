/*
 * Sets up shared SDK plumbing in three parts. It builds a feature registry backed by the
 * "glance_ui_sdk" preferences. It configures an OkHttp client builder's interceptor chain and
 * timeouts. It also sets up the onboarding injector once. The functions are independent of each
 * other, except that addInterceptors reads its user-agent setting from the FeatureRegistry it is
 * given.
 */
package glance.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.media3.exoplayer.g0
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.transport.rest.CacheInterceptor
import glance.internal.sdk.transport.rest.PreferencesInterceptor
import glance.internal.sdk.transport.rest.RequestHeadersInterceptor
import glance.internal.sdk.transport.rest.UserAgentInterceptor
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.MutableFeaturesRegistry
import glance.sdk.feature_registry.ObserverRegistry
import glance.ui.sdk.onboarding.di.OnBoardingInjector
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

private const val PREF_NAME = "glance_ui_sdk"

internal object SdkBootstrap {

    fun createFeatureRegistry(
        context: Context,
        assetRequest: AssetRequest
    ): FeatureRegistry {
        // cacheable both seeds FeatureState and picks the class: true gives a
        // MutableFeaturesRegistry, false a plain FeatureRegistry. Both use the same preferences
        // file and an empty observer map.
        val state = FeatureState(assetRequest.cacheable)
        return if (assetRequest.cacheable) {
            val observerRegistry = ObserverRegistry(emptyMap())
            MutableFeaturesRegistry(
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE),
                state,
                observerRegistry
            )
        } else {
            val observerRegistry = ObserverRegistry(emptyMap())
            FeatureRegistry(
                context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE),
                state,
                observerRegistry
            )
        }

    }

    fun addInterceptors(
        app: Application,
        builder: OkHttpClient.Builder,
        registry: FeatureRegistry,
        pref: SharedPreferences
    ) {
        // OkHttp runs application interceptors in the order added: request headers, then cache,
        // then the optional user agent, with preferences last. Connect and read timeouts are two
        // minutes each.
        builder
            .addInterceptor(RequestHeadersInterceptor())
            .addInterceptor(CacheInterceptor())
            .readTimeout(2L, TimeUnit.MINUTES)
            .connectTimeout(2L, TimeUnit.MINUTES)

        val configProvider = UserAgentConfigProvider(registry)
        // Only useInterceptor == true enables the user-agent interceptor, so a null config or a
        // null flag means false. An exception while reading the config enables it instead.
        val isItUserInterceptor = try {
            val userAgentConfig = configProvider.getUserAgentConfig()
            if (userAgentConfig == null) false else {
                userAgentConfig.useInterceptor == true
            }
        } catch (e: Exception) {
            Logger.i("Got exception in isUserInterceptorEnabled method")
            true
        }
        if (isItUserInterceptor) {
            val userAgentInterceptor = UserAgentInterceptor().also {
                it.context = app
                it.preferences = pref
                it.configProvider = g0(configProvider, 6)
            }
            builder.addInterceptor(userAgentInterceptor)
        }

        builder.addInterceptor(PreferencesInterceptor(pref))
    }

    fun initOnboarding(
        context: Context,
        sdk: SdkComponents,
        assetRequest: AssetRequest,
        preferences: SharedPreferences
    ) {
        val endPoint = assetRequest.id
        Logger.verbose("OnBoarding: EndPoint-NonEmpty: $endPoint")
        // Endpoints containing "staging" get "/api/" appended and all others "api/". For example,
        // "x-staging" becomes "x-staging/api/" and "y/" becomes "y/api/". assetRequest.url is
        // passed on as the API key.
        val endPointFormatted =
            if (endPoint.contains("staging")) "$endPoint/api/" else "${endPoint}api/"
        val region = sdk.activationConfig.region
        val apiKey = assetRequest.url
        val userManager = sdk.userManager

        // Double-checked setup. The unlocked check skips the lock once a component exists. The
        // repeat check under the OnBoardingInjector lock keeps two racing callers from both
        // storing a Setup, so later calls change nothing.
        if (OnBoardingInjector.component.get() == null) {
            synchronized(OnBoardingInjector) {
                if (OnBoardingInjector.component.get() != null) return
                OnBoardingInjector.componentHolder.set(
                    OnBoardingInjector.Setup(
                        context,
                        endPointFormatted,
                        apiKey,
                        region,
                        preferences,
                        userManager,
                    )
                )
            }
        }
    }

}
