/*
 * Declares the Koin definitions for the home screen. These are app-wide singletons, the factories
 * and view models behind the home's nudge dialogs and sheets, and a scope tied to GlHomeActivity
 * that holds its per-activity services. Many definitions wrap the SDK's config values or feature
 * registry in SuspendStoreAdapter objects built over a CoroutineDispatcherManager around the
 * dispatcher registered as named "IO", so that dispatcher must be resolvable before any of them is
 * created. A scoped entry is shared by everything resolved in one activity scope, while a factory
 * entry yields a new object for each request.
 */
package com.selrofen.home.di

import android.app.Application
import android.content.Context
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.caching.PlayerCache
import com.selrofen.base.ui.analytics.TabsAnalytics
import com.selrofen.base.ui.pager.TabsDisplayUseCaseImpl
import com.selrofen.base.ui.viewModels.TabViewModel
import glance.ui.sdk.SdkInjector
import com.selrofen.home.domain.EventAnalyser
import com.selrofen.home.domain.EventAnalyserImpl
import com.selrofen.home.domain.GlanceGestureUseCase
import com.selrofen.home.domain.GlanceGestureUseCaseImpl
import com.selrofen.home.domain.HomeConfig
import com.selrofen.home.domain.HomeConfigImpl
import com.selrofen.home.domain.HomeDataProvider
import com.selrofen.home.domain.HomeEventSource
import com.selrofen.home.domain.HomeInitializer
import com.selrofen.home.domain.HomeInitializerImpl
import com.selrofen.home.domain.HomeRepository
import com.selrofen.home.domain.HomeRepositoryImpl
import com.selrofen.home.domain.HomeResolverImpl
import com.selrofen.home.domain.HomeSessionState
import com.selrofen.home.domain.HomeSessionStateImpl
import com.selrofen.home.domain.HomeTabState
import com.selrofen.home.domain.HomeUpdateSource
import com.selrofen.home.domain.HomeUseCase
import com.selrofen.home.domain.PagerFocusUseCaseImpl
import com.selrofen.home.domain.nudge.NudgeController
import com.selrofen.home.domain.resolver.DestinationResolver
import com.selrofen.home.domain.resolver.ResolverHelper
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.activity.BroadcastReceivers
import com.selrofen.home.data.source.nudge.HomeNudgeRepositoryImpl
import com.selrofen.home.data.source.nudge.KeepScreenOnDataSource
import com.selrofen.home.data.source.nudge.AppShortcutNudgeSource
import com.selrofen.home.data.source.nudge.T2T4NudgeSource
import com.selrofen.home.data.source.nudge.GlobalNudgeSource
import com.selrofen.home.data.source.nudge.SwipeNudgeDataSourceImpl
import com.selrofen.home.data.models.nudge.NudgeModel
import com.selrofen.home.dialog.presentation.commons.BottomSheetConfigurator
import com.selrofen.home.dialog.presentation.navigation.NudgeNavigator
import com.selrofen.home.dialog.presentation.renderer.AiLooksNudgeRenderer
import com.selrofen.home.dialog.presentation.renderer.NudgeContentRenderer
import com.selrofen.home.dialog.viewmodel.NudgeViewModel
import com.selrofen.navigation.bottom.BottomNavigationController
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.ui.sdk.nudge.NudgeManager
import glance.ui.sdk.profile.presentation.ProfileViewModel
import com.selrofen.home.dialog.viewmodel.NudgeDialogViewModel
import com.selrofen.home.dialog.domain.model.NudgeDialogUseCaseImpl
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.home.dialog.domain.model.AppShortcutDialogUseCaseImpl
import com.selrofen.home.dialog.viewmodel.AppShortcutDialogViewModel
import com.selrofen.home.dialog.viewmodel.AppShortcutDialogViewModelImpl
import com.selrofen.analytics.usecase.AppShortcutDialogAnalytics
import glance.render.sdk.keyguard.DefaultKeyguardLockManager
import glance.render.sdk.keyguard.KeyguardLockManager
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.dialog.presentation.renderer.DeviceStateRenderer
import com.selrofen.home.dialog.presentation.renderer.KeepScreenOnRenderer
import com.selrofen.home.dialog.viewmodel.DetectDeviceDialogViewModel
import com.selrofen.home.presentation.activity.LockScreenNavigationViewModel
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcastReceiverImpl
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcaster
import glance.internal.sdk.commons.util.CoroutineDispatcherManager
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.media.VolumeStore
import glance.ui.sdk.media.VolumeStoreImpl
import com.selrofen.home.presentation.helper.HomeHelper
import com.selrofen.home.presentation.navigator.HomeNavigator
import com.selrofen.home.presentation.pager.PagerFocusUseCase
import com.selrofen.home.presentation.tabs.TabFragmentFactory
import com.selrofen.home.presentation.tabs.TabsManager
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.injector.di.modules.activities.HomeViewModelDefinition
import com.selrofen.navigation.bottom.BottomCtaNavigator
import com.selrofen.navigation.bottom.BottomCtaNavigatorImpl
import com.selrofen.navigation.peek.PeekConfig
import com.selrofen.navigation.peek.PeekHandler
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponentHolder
import glance.internal.sdk.commons.media.di.InjectorHolder as MediaInjectorHolder
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File

/** The home screen's graph: one set per GlHomeActivity scope, the view model built by HomeViewModelDefinition. */
val homeModule = module {
    // Loading homeModule also loads every definition in feedModule.
    includes(com.selrofen.feed.di.feedModule)
    // The app-wide scope CoroutineScopeProvider launches on (it names it; nothing registered it).
    single<CoroutineScope>(named("AppScope")) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // The one mute state of the videos the screens play.
    single<VolumeStore> {
        // Being a single, every resolution of VolumeStore shares this one VolumeStoreImpl and its
        // one config adapter.
        VolumeStoreImpl(object : SuspendStoreAdapter<ConfigValues>(get(), CoroutineDispatcherManager(get(named("IO")))) {})
    }

    // The home's device-state dialogs: each on its own scope, drawn by the renderer of its feature's key.
    factory { FeatureScope() }
    // Both constructor arguments are resolved by type from the graph, and Koin keeps one instance
    // per ViewModelStoreOwner.
    viewModel { DetectDeviceDialogViewModel(get(), get()) }
    // The qualifier is the feature's key string, so a lookup finds this renderer only with named()
    // over that same key.
    factory<DeviceStateRenderer>(named(DeviceStateDialogFeature.KeepScreenOn.getFeatureKey())) { KeepScreenOnRenderer() }
    // The home's add-shortcut sheet: its scope, view model (texts and counts from the config, the launcher's pin) and unlock.
    factory { HomeScopeComponent() }
    // Registered under the interface type, so callers must request AppShortcutDialogViewModel, not
    // the Impl class.
    viewModel<AppShortcutDialogViewModel> {
        // One dispatcher manager is shared by the feature adapter and the config adapter built for
        // this view model.
        val io = CoroutineDispatcherManager(get(named("IO")))
        AppShortcutDialogViewModelImpl(
            AppShortcutDialogUseCaseImpl(get<Context>().applicationContext, object : SuspendStoreAdapter<FeatureRegistry>(get(), io) {},
                object : SuspendStoreAdapter<ConfigValues>(get(), io) {}),
            get(named("IO")),
            AppShortcutDialogAnalytics(),
        )
    }
    // A factory, so each injection gets a new DefaultKeyguardLockManager.
    factory<KeyguardLockManager> { DefaultKeyguardLockManager() }
    // The T2T4 sheet: its scope and view model (the sheet's arguments, the app's store for its record).
    factory { DialogScopeQualifier() }
    // The lambda reads the holder each time it is called and yields null whenever no store is set.
    viewModel { NudgeDialogViewModel(get(), { AppStoreHolder.getStore()?.sharedPreferences }, NudgeDialogUseCaseImpl()) }
    // The global nudge sheet: its scope, view models (the stored nudges, the config's age and gender, the
    // stored languages), sheet setup, navigation and the type 6 renderer.
    factory { HomeScopeHolder() }
    factory { BottomSheetConfigurator() }
    factory { NudgeNavigator() }
    factory { BottomNavigationController() }
    // Every request for NudgeContentRenderer gets a new AiLooksNudgeRenderer.
    factory<NudgeContentRenderer> { AiLooksNudgeRenderer() }
    viewModel {
        val context = get<Context>().applicationContext
        // The database is reached through a lambda rather than opened here, and runCatching turns
        // any exception from reaching the config API into null.
        NudgeViewModel(NudgeManager { GlanceRoomDB.getInstance(context).openHelper.writableDatabase },
            { runCatching { ContentInjectorHolder.getInjector().configApi.get() }.getOrNull() })
    }
    // The language DAO comes from the Room database instance for the application context.
    viewModel { ProfileViewModel(GlanceRoomDB.getInstance(get<Context>().applicationContext).glanceLanguageDao()) }

    // Definitions below resolve only inside a scope created for a GlHomeActivity and last until
    // that scope is closed.
    scope<GlHomeActivity> {
        // The definition's result is cast, so anything other than a HomeViewModel throws
        // ClassCastException.
        viewModel<HomeViewModel> { params -> HomeViewModelDefinition()(this, params) as HomeViewModel }
        viewModel { LockScreenNavigationViewModel() }
        viewModel {
            // Its preferences and connectivity monitor are fetched from the SDK holders each time
            // the view model is built.
            TabViewModel(
                SdkInjector.getInjector().renderConfig.generalPrefs,
                ConnectivityComponentHolder.getComponent().connectivityMonitor(),
                TabsDisplayUseCaseImpl(),
                TabsAnalytics(),
            )
        }

        // binds adds HomeInitializer as a second lookup type for this same scoped instance.
        scoped { HomeInitializerImpl() } binds arrayOf(HomeInitializer::class)
        scoped { HomeRepositoryImpl() } binds arrayOf(HomeRepository::class)
        scoped<GlanceGestureUseCase> { GlanceGestureUseCaseImpl() }
        // One HomeResolverImpl answers lookups for both ResolverHelper and DestinationResolver
        // within the scope.
        scoped { HomeResolverImpl() } binds arrayOf(ResolverHelper::class, DestinationResolver::class)
        scoped { HomeSessionStateImpl() } binds arrayOf(HomeSessionState::class)
        // The nudge engine (its keep-screen-on source reads the registry's `glance.keep.screen.on`).
        scoped<NudgeController> {
            // The adapter in config is shared by the swipe source and the model lambda below,
            // while the app-shortcut source gets two adapters of its own.
            val io = CoroutineDispatcherManager(get(named("IO")))
            val config = object : SuspendStoreAdapter<ConfigValues>(get(), io) {}
            val flags = get<FeatureRegistry>()
            // The first get() supplies the repository's leading dependency by type, and the
            // keep-screen-on source gets one more resolved the same way.
            HomeNudgeRepositoryImpl(get(), KeepScreenOnDataSource(get()), AppShortcutNudgeSource(
                object : SuspendStoreAdapter<FeatureRegistry>(get(), io) {}, object : SuspendStoreAdapter<ConfigValues>(get(), io) {}),
                T2T4NudgeSource { AppStoreHolder.getStore()?.sharedPreferences },
                GlobalNudgeSource(NudgeManager { GlanceRoomDB.getInstance(get<Context>().applicationContext).openHelper.writableDatabase }),
                SwipeNudgeDataSourceImpl(config)) {
                // The swipe-up nudge's counts and caps, as the highlights' swipe nudge reads them (BubbleViewModel.canShowSwipeNudge).
                config.read {
                    // Null counts become zero, so a user with no stored counts gives NudgeModel(0,
                    // cap, 0, cap, isUserSwipeUpCompleted).
                    NudgeModel(swipeNudgeShownCount ?: 0, flags.swipeNudgeMaxShownCountFeature.selectInt(10), userSwipeCount ?: 0,
                        flags.swipeNudgeMaxSwipeCountFeature.selectInt(4), isUserSwipeUpCompleted)
                }
            }
        }
        // One HomeConfigImpl serves all eight listed interfaces, so state changed through one is
        // seen through the others. The domain HomeNavigator is fully qualified to keep it apart
        // from the presentation HomeNavigator defined further down.
        scoped { HomeConfigImpl(get<Context>().applicationContext as Application) } binds arrayOf(
            HomeConfig::class, HomeTabState::class, HomeUpdateSource::class,
            com.selrofen.home.domain.HomeNavigator::class, HomeUseCase::class, HomeDataProvider::class,
            HomeEventSource::class, AnalyticsProvider::class,
        )
        scoped<PagerFocusUseCase> { PagerFocusUseCaseImpl() }

        // These are plain per-scope singletons, created on first request and shared until the
        // scope closes.
        scoped { TabsManager() }
        scoped { TabFragmentFactory() }
        scoped { PeekHandler() }
        scoped { PeekConfig() }
        // Its one dependency is resolved by type from this scope or the root graph.
        scoped { HomeHelper(get()) }
        scoped { BroadcastReceivers() }
        // This is the presentation-layer HomeNavigator, a separate type from the domain one bound
        // to HomeConfigImpl.
        scoped { HomeNavigator() }
        scoped<BottomCtaNavigator> { BottomCtaNavigatorImpl() }
        // The broadcaster gets a lambda, and every receiver it creates shares the two adapters
        // built here.
        scoped {
            val io = CoroutineDispatcherManager(get(named("IO")))
            val features = object : SuspendStoreAdapter<FeatureRegistry>(get(), io) {}
            val config = object : SuspendStoreAdapter<ConfigValues>(get(), io) {}
            AppShortcutBroadcaster { AppShortcutBroadcastReceiverImpl(features, config) }
        }
        // EventAnalyserImpl takes the raw "IO" dispatcher rather than a
        // CoroutineDispatcherManager.
        scoped<EventAnalyser> { EventAnalyserImpl(get(named("IO"))) }
        // The SDK's one player (the media graph the SDK start builds) and its media cache folder.
        scoped<AdaptivePlayer> { MediaInjectorHolder.getInjector().getAdaptiveManager() }
        // The cache is a plain object whose only job is clearing one folder.
        scoped<PlayerCache> {
            // The folder path is fixed once per scope, under the app's cache directory.
            val dir = File(get<Context>().cacheDir, "glance_player")
            object : PlayerCache {
                override suspend fun clearCache() {
                    // Deletes the folder together with everything in it, and a folder that does
                    // not exist is not an error.
                    dir.deleteRecursively()
                }
            }
        }
    }
}
