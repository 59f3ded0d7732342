package glance.ui.sdk.bubbles.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import glance.ui.sdk.profile.presentation.ProfileViewModel
import dagger.internal.DoubleCheck
import glance.internal.content.sdk.ContentInjector
import glance.internal.content.sdk.ContentRegistry
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.content.sdk.bubbles.BubbleStore
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.BatterySaverConfig
import glance.internal.sdk.commons.RingerStateProvider
import glance.internal.sdk.commons.connectivity.NetworkStateObserver
import glance.render.sdk.config.AppPreferences
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.di.GlanceAnalyticsComponent
import glance.ui.sdk.UiComponentImpl
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.helpers.UserActionHelperImpl
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModelFactory
import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel
import glance.ui.sdk.activity.GlanceGamePlayActivity
import glance.ui.sdk.activity.GameContainerFragment
import glance.ui.sdk.fragment.GameFragment
import glance.ui.sdk.fragment.WebGameFragment
import glance.ui.sdk.fragment.GameFragment_MembersInjector
import glance.ui.sdk.bubbles.viewmodels.GamesViewModel
import glance.ui.sdk.bubbles.viewmodels.SdkViewModelFactory
import glance.sdk.GameRepositoryImpl
import com.selrofen.base.ui.viewModels.UserViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.bubbles.views.BubbleCaughtUpFragment
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.FeatureCheck
import glance.ui.sdk.GameCentreFeatureCheckFactory
import glance.ui.sdk.navigation.TabInfoProviderImpl
import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.bubbles.views.MoreOptionsFragment
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import glance.ui.sdk.utils.FeedTextProvider
import glance.ui.sdk.fragment.DynamicWebFragment
import glance.ui.sdk.activity.home.ShopFragment
import glance.ui.sdk.fragment.InterestCollectionFragment
import glance.ui.sdk.bubbles.views.glance.fragments.LiveFragment
import com.selrofen.base.ui.analytics.TabsAnalytics
import com.selrofen.base.ui.pager.TabsDisplayUseCaseImpl
import com.selrofen.base.ui.viewModels.TabViewModel
import glance.ui.sdk.bubbles.views.followCreators.FollowCreatorsViewModel
import glance.ui.sdk.utils.AppDispatchers
import glance.ui.sdk.utils.SettingsMigrator
import glance.render.sdk.webBridges.OciJsBridgeFactory
import glance.ui.sdk.nudge.NudgeManager
import glance.ui.sdk.utils.PreferenceHelper
import glance.ui.sdk.utils.UiUtils
import javax.inject.Provider
import glance.mobile.ads.analytics.AdAnalytics
import glance.mobile.ads.gma.nativeads.GmaNativeAdRegistry
import glance.ui.sdk.bubbles.views.MobileNativeAdFragment
import glance.ui.sdk.feed.presentation.GlanceContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2
import glance.ui.sdk.handler.VideoBeaconDispatcherFactoryImpl
import glance.internal.sdk.commons.media.di.InjectorHolder
import com.melravo.playercore.ui.PlayerItemSource
import glance.internal.appinstall.sdk.AppInstallManager
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ContentConfigStore
import glance.sdk.GlanceSdk
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The highlights feed's component, written out by hand (the build runs no annotation processor), as
 * BubblesActivity and the feed's fragments build it: DaggerBubbleComponent.builder() with the bubble
 * module and the SDK's content, UI and analytics components. The view model's dependencies are the
 * ones BubbleComponent2 hands BubbleViewModelFactory, under the names they are built as.
 */
class DaggerBubbleComponent private constructor() {

    class Builder internal constructor() {
        private var bubbleModule: BubbleModule? = null
        private var contentModule: ContentInjector? = null
        private var appModule: UiComponentImpl? = null
        private var analyticsModule: GlanceAnalyticsComponent? = null

        fun bubbleModule(module: BubbleModule) = apply { bubbleModule = module }
        fun contentModule(component: ContentInjector) = apply { contentModule = component }
        fun appModule(component: UiComponentImpl) = apply { appModule = component }
        fun analyticsModule(component: GlanceAnalyticsComponent) = apply { analyticsModule = component }

        fun build(): BubbleComponentImpl = BubbleComponentImpl(
            checkNotNull(bubbleModule) { "BubbleModule must be set" },
            checkNotNull(contentModule) { "ContentInjector must be set" },
            checkNotNull(appModule) { "UiComponentImpl must be set" },
            checkNotNull(analyticsModule) { "GlanceAnalyticsComponent must be set" },
        )
    }

    class BubbleComponentImpl internal constructor(
        bubbleModule: BubbleModule,
        contentComponent: ContentInjector,
        sdkComponent: UiComponentImpl,
        analyticsComponent: GlanceAnalyticsComponent,
    ) : BubbleComponent {
        private val context = bubbleModule.provideContext()
        private val contentManagerProvider: Provider<GlanceContentManager2> = contentComponent.glanceContentManager
        private val coroutineContextProvider = single { bubbleModule.provideCoroutineContext() }
        private val featureRegistryProvider = Provider { contentComponent.featureRegistry }

        /** The analytics manager of the SDK serves the UI's events too (GlanceAnalyticsManagerImpl). */
        val analyticsManagerProvider = Provider { analyticsComponent.glanceAnalyticsManager as AnalyticsEventBus }
        private val renderConfigProvider = Provider { sdkComponent.configValues as AppPreferences }
        private val bubbleStoreProvider = Provider { contentComponent.bubbleRepository() as BubbleStore }
        private val connectivityProvider = single { NetworkStateObserver(context) }
        private val userManager = contentComponent.userManager

        val nudgeHandlerProvider: Provider<NudgeManager> = single { NudgeManager { GlanceRoomDB.getInstance(context).openHelper.writableDatabase } }

        // What the feed's pages take (GlanceFragment.injectDependencies): the contexts their work runs on, the SDK's
        // stores, helpers and analytics, under the names the pages read them by.
        /** The component binds no object of its own for the pages' "dummy" slot; their install delegates come from the factory. */
        val dummyProvider: Provider<Any> = Provider { Unit }
        val installAppDelegateFactoryProvider: Provider<InstallAppDelegateFactory> = Provider {
            // The feed's activity: the vendor helper starts its market screens from the context it is handed.
            InstallAppDelegateFactory(bubbleModule.provideActivity(), sdkComponent.configValues, contentComponent.configApi.get(),
                sdkComponent.recursiveScreenHelper, sdkComponent.interimScreenHelper, analyticsManagerProvider.get(),
                sdkComponent.appInstallAnalytics, contentComponent.internalGlanceContentAnalytics)
        }
        val appInstallManagerProvider: Provider<AppInstallManager> = Provider { GlanceSdk.getAppInstallManager() }
        val sdkApi: GlanceAnalyticsComponent = analyticsComponent
        val mainContextProvider: Provider<CoroutineContext> = Provider { Dispatchers.Main }
        val computeContextProvider: Provider<CoroutineContext> = Provider { Dispatchers.Default }
        val ioContextProvider: Provider<CoroutineContext> = coroutineContextProvider
        val contentConfigStoreProvider: Provider<ContentConfigStore> = Provider { contentManagerProvider.get().contentConfigStore }
        val renderDependencies = RenderDependencies(sdkComponent)
        val coreDependencies = CoreDependencies(contentComponent)

        /** The render SDK's part of the UI component, as the pages ask it. */
        class RenderDependencies(private val sdkComponent: UiComponentImpl) {
            fun configValues() = sdkComponent.configValues
            fun recursiveScreenHelper() = sdkComponent.recursiveScreenHelper
            fun interimScreenHelper() = sdkComponent.interimScreenHelper
            fun featureRegistry() = sdkComponent.featureRegistry
        }

        /** The content SDK's part, as the pages ask it. */
        class CoreDependencies(private val contentComponent: ContentInjector) {
            fun configApi(): ConfigApi = contentComponent.configApi.get()
        }

        val userActionHelperProvider = single {
            UserActionHelperImpl(context, bubbleModule.provideViewRenderer(), analyticsManagerProvider.get(),
                sdkComponent.interimScreenHelper, coroutineContextProvider.get(), contentComponent.internalGlanceContentAnalytics)
        }

        private val bubbleViewModelFactory = BubbleViewModelFactory(
            bubbleStoreProvider,
            single { ContentRegistry(contentManagerProvider.get()) },
            renderConfigProvider,
            coroutineContextProvider,
            userActionHelperProvider,
            nudgeHandlerProvider,
            Provider { PreferenceHelper(renderConfigProvider.get().preferences) },
            Provider { contentManagerProvider.get().contentConfigStore },
            single { bubbleModule.provideGmaNativeAdManager() },
            Provider { RingerStateProvider(context) },
            analyticsManagerProvider,
            featureRegistryProvider,
            Provider { BatterySaverConfig(context, featureRegistryProvider.get()) },
            connectivityProvider,
            contentManagerProvider,
        )

        /** The highlights' tabs (BubbleComponent2's tabNavigationStateProvider): the UI config's tabs and flags, the game icon's counters. */
        val tabNavigationStateProvider: Provider<TabNavigationState> = single {
            TabInfoProviderImpl(renderDependencies.featureRegistry(), BatterySaverConfig(context, renderDependencies.featureRegistry()),
                renderConfigProvider.get(), GameCentreFeatureCheckFactory.InstanceHolder.INSTANCE.get() as FeatureCheck)
        }

        /** Makes the feed's two view models, BubbleViewModel through its factory. */
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                BubbleViewModel::class.java -> bubbleViewModelFactory.get()
                OnlineFeedViewModel::class.java -> OnlineFeedViewModel(bubbleStoreProvider.get(), coroutineContextProvider.get(),
                    featureRegistryProvider.get(), connectivityProvider.get())
                GamesViewModel::class.java -> SdkViewModelFactory(Provider { GameRepositoryImpl() }, coroutineContextProvider,
                    featureRegistryProvider, Provider { renderDependencies.configValues() }).get()
                UserViewModel::class.java -> UserViewModel(bubbleModule.provideApplication(), contentComponent.userManager)
                ChildLockViewModel::class.java -> ChildLockViewModel(coroutineContextProvider.get(), featureRegistryProvider.get(),
                    coreDependencies.configApi(), context)
                TabViewModel::class.java -> TabViewModel(renderConfigProvider.get(), connectivityProvider.get(), TabsDisplayUseCaseImpl(),
                    TabsAnalytics())
                FollowCreatorsViewModel::class.java -> FollowCreatorsViewModel(contentManagerProvider.get(), coroutineContextProvider.get(),
                    analyticsManagerProvider.get(), contentComponent.userManager, AppDispatchers(),
                    SettingsMigrator(renderConfigProvider.get().preferences, featureRegistryProvider.get(), renderConfigProvider.get()))
                else -> throw IllegalArgumentException("Unknown view model $modelClass")
            } as T
        }

        /** The highlights screen: its tabs' state, which its navigation scope takes. */
        override fun inject(activity: BubblesActivity) {
            activity.tabInfoProvider = tabNavigationStateProvider.get()
        }

        override fun inject(fragment: BubbleContainerFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.analytics = analyticsManagerProvider.get()
            fragment.gson = Gson()
            fragment.uiUtils = UiUtils()
            fragment.contentManager = contentManagerProvider.get()
            fragment.coroutineContext = coroutineContextProvider.get()
            fragment.uiConfigStore = renderConfigProvider.get()
        }

        /** The CTA sheet: the feed's view models and analytics, the UI config, the connection, its bridges' factory. */
        override fun inject(fragment: ActionDialogFragment) {
            fragment.analytics = analyticsManagerProvider.get()
            fragment.coroutineContext = Dispatchers.Main
            fragment.viewModelFactory = viewModelFactory
            fragment.ociJsBridgeFactory = OciJsBridgeFactory()
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.uiConfigStore = renderConfigProvider.get()
            fragment.networkStateObserver = connectivityProvider.get()
            fragment.backgroundContext = coroutineContextProvider.get()
        }

        /** The end-of-feed page: the feed's view models, the analytics' session ids, the config's texts. */
        override fun inject(fragment: BubbleCaughtUpFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.sessionIdGenerator = sdkApi.sessionIdGenerator
            fragment.configValues = renderDependencies.configValues()
        }

        /** The loading page: the feed's view models, session ids, its texts (config's, else the app's), features, the connection. */
        override fun inject(fragment: FeedLoadingFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.sessionIdGenerator = sdkApi.sessionIdGenerator
            fragment.textProvider = FeedTextProvider(renderDependencies.configValues(), context)
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.connectivity = connectivityProvider.get()
        }

        /** A glance's more-options sheet: the features. */
        override fun inject(fragment: MoreOptionsFragment) {
            fragment.featureRegistry = featureRegistryProvider.get()
        }

        /** The dynamic web tab: the config, analytics, connection, flags, the contexts its work runs on, the render config, the view models. */
        override fun inject(fragment: DynamicWebFragment) {
            fragment.configApi = coreDependencies.configApi()
            fragment.analytics = analyticsManagerProvider.get()
            fragment.networkStateObserver = connectivityProvider.get()
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.ioContext = ioContextProvider.get()
            fragment.mainContext = mainContextProvider.get()
            fragment.uiConfigStore = renderConfigProvider.get()
            fragment.viewModelFactory = viewModelFactory
        }

        /** The interest dialog: the feed's view models, the context its lookups run on, analytics. */
        override fun inject(fragment: InterestCollectionFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.ioContext = ioContextProvider.get()
            fragment.analytics = analyticsManagerProvider.get()
        }

        override fun inject(fragment: LiveFragment) {
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.analytics = analyticsManagerProvider.get()
            fragment.ioContext = ioContextProvider.get()
            fragment.uiContext = mainContextProvider.get()
            fragment.networkStateObserver = connectivityProvider.get()
            fragment.viewModelFactory = viewModelFactory
            fragment.gson = Gson()
            fragment.config = renderConfigProvider.get()
        }

        /** The feed's native ads (the native ad page's): their placements from the content config, their analytics. */
        val gmaNativeAdRegistryProvider: Provider<GmaNativeAdRegistry> = single {
            GmaNativeAdRegistry(context, contentConfigStoreProvider.get(), AdAnalytics(analyticsManagerProvider.get()),
                ioContextProvider.get())
        }

        /** The native ad page: the app's analytics, the user's actions, the native ads. */
        override fun inject(fragment: MobileNativeAdFragment) {
            fragment.analyticsManager = sdkApi.glanceAnalyticsManager
            fragment.userActionHelper = userActionHelperProvider.get()
            fragment.gmaNativeAdManager = gmaNativeAdRegistryProvider.get()
        }

        /** The game tab: the view models its mode comes from (GamesViewModel). */
        fun inject(fragment: GameContainerFragment) {
            fragment.viewModelFactory = viewModelFactory
        }

        /** A game tab's fragment (GameFragment and its kinds): the render helpers, the UI config, the view models. */
        fun injectGame(fragment: GameFragment) {
            GameFragment_MembersInjector.injectWebRenderer(fragment, renderDependencies.recursiveScreenHelper())
            GameFragment_MembersInjector.injectRenderer(fragment, renderDependencies.interimScreenHelper())
            GameFragment_MembersInjector.injectConfig(fragment, renderDependencies.configValues())
            GameFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory)
        }

        /** The web game centre: its game tab's members, then its own (the games, feature flags, contexts, connection). */
        fun inject(fragment: WebGameFragment) {
            injectGame(fragment)
            fragment.viewModelFactory2 = viewModelFactory
            fragment.webConfig = renderDependencies.configValues()
            fragment.gameCenterSdkWrapper = GameRepositoryImpl()
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.ioContext = coroutineContextProvider.get()
            fragment.uiContext = Dispatchers.Main
            fragment.networkStateObserver = connectivityProvider.get()
        }

        /** The game-play screen's feature registry, view models (its child lock) and render config. */
        fun inject(activity: GlanceGamePlayActivity) {
            activity.featureRegistry = featureRegistryProvider.get()
            activity.viewModelFactory = viewModelFactory
            activity.config = renderDependencies.configValues()
        }

        /** The glance container (the highlights tab): the feed's view models, analytics, stores, ads and connection. */
        override fun inject(fragment: GlanceContainerFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.analytics = analyticsManagerProvider.get()
            fragment.contentApiProvider = contentManagerProvider.get()
            fragment.ioContext = ioContextProvider.get()
            fragment.uiConfigStore = renderConfigProvider.get()
            fragment.connectivityChecker = connectivityProvider.get()
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.userActionHelper = userActionHelperProvider.get()
            fragment.gmaNativeAdManager = gmaNativeAdRegistryProvider.get()
        }

        /** The web shop tab: analytics, the device's advertising id and user, the contexts, the view models. */
        override fun inject(fragment: ShopFragment) {
            fragment.glanceAnalyticsManager = analyticsManagerProvider.get()
            fragment.gpId = glance.internal.sdk.commons.util.DeviceUtil.getAdId(context) ?: ""
            fragment.userManager = userManager
            fragment.mainContext = mainContextProvider.get()
            fragment.ioContext = ioContextProvider.get()
            fragment.viewModelFactory = viewModelFactory
        }

        /** The global nudge sheet's languages (ActionBottomNudgeFragment): the stored ones, followed or not. */
        fun createProfileViewModel(): ProfileViewModel = ProfileViewModel(GlanceRoomDB.getInstance(context).glanceLanguageDao())

        /**
         * The native video page: the app's analytics, feature flags, content config and connectivity, its view
         * milestones' dispatchers, and the player core the SDK start built (InjectorHolder): a new player
         * controller over the shared player, its events and load analytics, and the player's cache.
         */
        override fun inject(fragment: NativeVideoGlanceFragmentV2) {
            fragment.analyticsManager = sdkApi.glanceAnalyticsManager
            fragment.featureRegistry = featureRegistryProvider.get()
            fragment.contentConfigStore = contentConfigStoreProvider.get()
            fragment.networkStateObserver = connectivityProvider.get()
            fragment.videoBeaconDispatcherFactory = VideoBeaconDispatcherFactoryImpl({ sdkApi.glanceAnalyticsManager }, mainContextProvider)
            val media = InjectorHolder.getInjector()
            fragment.playerController = media.getAdaptiveManager()
            fragment.playerAnalytics = media.getPlayerCore()
            fragment.performanceAnalytics = media.getLogger()
            fragment.feedCachingMediator = PlayerItemSource<Any> { url -> media.getCachingManager().isCached(url) }
        }

        /** The native shop tab: the view models, the user and the device's advertising id (the shop's ids), the SDK's analytics. */
        override fun inject(fragment: glance.ui.sdk.shop.ShopNativeFragment) {
            fragment.viewModelFactory = viewModelFactory
            fragment.userId = userManager.getUserId()
            fragment.gpId = glance.internal.sdk.commons.util.DeviceUtil.getAdId(context) ?: ""
            fragment.shopTracker = sdkApi
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()

        /** One instance, made on the first get (Dagger's scoped binding). */
        private fun <T : Any> single(make: () -> T): Provider<T> = DoubleCheck.provider(Provider<T> { make() })
    }
}
