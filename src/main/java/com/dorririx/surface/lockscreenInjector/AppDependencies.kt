/*
 * Supplies the lockscreen surface's CommonComponent by sending each member to its source. Some
 * members are built once, on first read, through Kotlin lazy delegates and then kept for the life
 * of the instance, so every caller shares the same object. Others are looked up again on every
 * read from the injector, platform, network, analytics, reporting or Moengage component holders.
 * Lookups that cast to InjectorComponent or PlatformComponent throw ClassCastException when the
 * property is read, not when this class is constructed, if the holder yields another type.
 */
package com.dorririx.surface.lockscreenInjector

import android.app.Application
import android.util.Pair
import com.google.gson.n
import com.dorririx.analytics_api.abstractions.AnalyticsFeatureConfig
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.abstractions.AnalyticsRepository
import com.dorririx.analytics_imp.di.AnalyticsComponentHolder
import com.dorririx.common.constants.ConstantsProvider
import com.dorririx.common.di.ApplicationData
import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.ProfileNavigator
import com.dorririx.common.di.RemoteConfigProvider
import com.dorririx.common.follow.FollowActionUtil
import com.dorririx.common.listener.LoginCheck
import com.dorririx.common.mediaconfig.MediaConfig
import com.dorririx.common.tracker.AppTracker
import com.dorririx.common.user.UserSession
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.di.NetworkComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import com.dorririx.moengage_api.MoEngageManager
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.reporting_api.ReportingApi
import com.dorririx.surface.lockscreen.MoEngageManagerImpl
import com.dorririx.surface.lockscreen.moengage.MoengageComponentHolder
import com.dorririx.surface.lockscreen.reporting.ReportingComponentHolder
import com.dorririx.surface.lockscreen.reporting.ReportingTracker
import com.dorririx.surface.lockscreenInjector.appcomp.PrimaryAppComponent
import com.dorririx.surface.lockscreenInjector.appcomp.SecondaryAppComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import okhttp3.Interceptor
import java.lang.reflect.Type

internal class AppDependencies(
    private val application: Application,
    override val deps: DependencyProvider<out DiComponent>
) : CommonComponent {

    /**
     * Built on the first read of applicationData and cached after that; Kotlin's default lazy is
     * synchronized, so concurrent first reads still run createApplicationDataProvider only once.
     */
    private val applicationDataProviderLazy = lazy { createApplicationDataProvider() }
    override val applicationData: ApplicationData get() = applicationDataProviderLazy.value

    /**
     * Not cached: each read fetches the injector component again and calls get() on its
     * constantsProvider.
     */
    override val constantsProvider: ConstantsProvider
        get() = (InjectorComponentHolder.component() as InjectorComponent).constantsProvider.get()

    override val context: Application get() = application

    private val liveRevampV1FeatureConfigLazy = lazy { createLiveRevampV1FeatureConfig() }

    /**
     * MediaConfigProvider is an object of type () -> MediaConfigImpl, so it works directly as the
     * lazy initializer; one MediaConfigImpl is made and then reused.
     */
    private val mediaConfigProviderLazy = lazy(MediaConfigProvider)
    override val mediaConfig: MediaConfig get() = mediaConfigProviderLazy.value

    override val networkClient: NetworkClient get() = NetworkComponentHolder.component().networkClient

    /**
     * Forwards to the lazily built interceptor2, so createInterceptor runs only on the first read
     * of interceptor.
     */
    override val interceptor: Interceptor get() = interceptor2

    private val interceptor2 by lazy {
        createInterceptor()
    }

    /**
     * Unlike the lazy members, returns a new SecondaryAppComponent on every call.
     */
    override fun createSecondaryComponent(): SecondaryAppComponent {
        return SecondaryAppComponent()
    }

    /**
     * Resolved through UserSession.instance() on every access instead of being kept in a field.
     */
    override val userManager: UserSession get() = UserSession.instance()

    private val appTrackerLazy = lazy { createAppTracker() }

    override val appTracker: AppTracker get() = appTrackerLazy.value

    override val analyticsRepository: AnalyticsRepository
        get() = AnalyticsComponentHolder.component().analyticsRepository

    /**
     * Each read goes through the reporting holder's component, the same path reportingTracker
     * uses.
     */
    override val reportingApi: ReportingApi get() = ReportingComponentHolder.holder.component().api

    override val reportingTracker: ReportingTracker get() = ReportingComponentHolder.holder.component().tracker

    override val analyticsApi: AnalyticsManager get() = AnalyticsComponentHolder.component().analyticsManager

    private val surfaceAnalyticsFeatureConfigLazy = lazy(SurfaceAnalyticsFeatureConfig)

    override val surfaceAnalyticsConfig: AnalyticsFeatureConfig get() = surfaceAnalyticsFeatureConfigLazy.value

    /**
     * Returns a new PrimaryAppComponent on every call.
     */
    override fun createPrimaryComponent(): PrimaryAppComponent {
        return PrimaryAppComponent()
    }

    private val loginCheckInterfaceLazy = lazy { createLoginCheckInterface() }

    override val loginCheck: LoginCheck get() = loginCheckInterfaceLazy.value

    private val followActionUtilLazy = lazy { createFollowActionUtil() }

    override val followActionUtil: FollowActionUtil get() = followActionUtilLazy.value

    /**
     * The list comes from the platform component once, through TypeAdapters, and is cached;
     * gsonTypeAdapters below is fetched again on every read.
     */
    private val typeAdaptersLazy = lazy(TypeAdapters)

    override val typeAdapters: List<Pair<Type, Any>> get() = typeAdaptersLazy.value

    private val appSerializerLazy = lazy { createAppSerializer() }

    override val appSerializer: AppSerializer get() = appSerializerLazy.value

    /**
     * Each read first requests the Moengage holder's component, ignores the result, and then
     * returns a new MoEngageManagerImpl, so callers never share an instance.
     */
    override val moengageApi: MoEngageManager
        get() {
            MoengageComponentHolder.holder.component()
            return MoEngageManagerImpl()
        }

    override val gsonTypeAdapters: List<n>
        get() = (PlatformComponentHolder.component() as PlatformComponent).gsonTypeAdapters.get()

    override val remoteConfigProvider: RemoteConfigProvider
        get() = (InjectorComponentHolder.component() as InjectorComponent).remoteConfigProvider.get()

    override val profileNavigator: ProfileNavigator
        get() = (InjectorComponentHolder.component() as InjectorComponent).profileNavigator.get()
}
