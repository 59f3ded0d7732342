package com.selrofen.feed.di

import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.events.FeedEventListenerImpl
import com.selrofen.feed.presentation.events.OciEventListener
import com.selrofen.feed.presentation.events.OciEventListenerImpl
import glance.appinstall.feed.FeedControllerImpl
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.feed.presentation.navigation.FeedNavigatorImpl
import glance.content.sdk.ContentApi
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.connectivity.di.ConnectivityComponentHolder
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.navigation.Navigator
import glance.ui.sdk.navigation.cta.CtaConfiguration
import glance.ui.sdk.navigation.cta.CtaNavigation
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.selrofen.feed.presentation.fragments.CtaAnalyticsHelper
import com.selrofen.feed.presentation.fragments.CtaAnalyticsHelperImpl
import glance.render.sdk.keyboard.KeyboardHandler
import glance.render.sdk.webview.WebViewController
import glance.ui.sdk.navigation.cta.CtaDestination
import glance.ui.sdk.navigation.cta.CtaDestinationImpl

import com.selrofen.feed.data.paging.FeedPagingSource
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.di.koinScopes.FeedScope
import com.selrofen.feed.domain.analytics.emitter.ActionBarImpressionEventEmitter
import com.selrofen.feed.domain.analytics.emitter.ActionBarImpressionEventEmitterImpl
import com.selrofen.feed.domain.analytics.emitter.BundleDiscoveryImpressionEventEmitter
import com.selrofen.feed.domain.analytics.emitter.BundleDiscoveryImpressionEventEmitterImpl
import com.selrofen.feed.domain.analytics.emitter.EngagementEmitter
import com.selrofen.feed.domain.analytics.emitter.EngagementEventEmitterImpl
import com.selrofen.feed.domain.models.widgets.AdWidgetMapper
import com.selrofen.feed.domain.usecases.FeedActionHandlerImpl
import com.selrofen.feed.domain.usecases.FeedAdsImpl
import com.selrofen.feed.domain.usecases.FeedAnalyticsImpl
import com.selrofen.feed.domain.usecases.FeedAutoNextImpl
import com.selrofen.feed.domain.usecases.FeedInteractionsImpl
import com.selrofen.feed.domain.usecases.FeedSessionImpl
import com.selrofen.feed.domain.usecases.FeedStateImpl
import com.selrofen.feed.domain.usecases.GlanceFeedUseCaseImpl
import com.selrofen.feed.logging.FeedLogger
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.viewmodels.GlanceFeedViewModelImpl
import glance.internal.sdk.commons.util.CoroutineDispatcherManager
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.fragment.FeedSourceProvider
import glance.ui.sdk.logger.FeedDurationLogger
import glance.ui.sdk.navigation.tab.deepLinkStrategy.BundleTabDeepLinkStrategy
import glance.ui.sdk.navigation.tab.deepLinkStrategy.DeepLinkStrategy
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.selrofen.feed.presentation.renderer.GlanceWidgetRenderer
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.renderer.NativeAdContentRenderer
import com.selrofen.feed.presentation.view.FsBundleFeedScreenContent
import com.selrofen.feed.presentation.view.FsFeedScreenContent
import com.selrofen.feed.presentation.state.FeedOciUseCase
import com.selrofen.feed.presentation.state.FeedOciUseCaseImpl
import com.selrofen.feed.presentation.state.FeedResolver
import com.selrofen.feed.presentation.state.FeedInteractionEventHandler
import com.selrofen.feed.presentation.state.FeedInteractionEventHandlerImpl
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.feed.presentation.view.abstraction.ScreenContent
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType

/** The feed container's and the feed screen's graphs (GlanceFeedFragment's scope): its view model over the feed use case and the ports. */
val feedModule = module {
    // The CTA sheet (ActionDialogFragment) and the CTA screen that opens it over the feed (the "Peek" destination).
    single<CtaDestination>(named("Peek")) { CtaDestinationImpl() }
    factory<CtaAnalyticsHelper> { CtaAnalyticsHelperImpl() }
    factory { params -> WebViewController(params.getOrNull<WebView>()) }
    factory { params -> KeyboardHandler(params.get<Fragment>()) }

    // The feed lists (FeedList takes the ScreenContent named by the feed type): the full-screen feed, one glance a screen.
    single<ScreenContent>(named(FeedType.FsFeed(FeedSourceType.OnlineFeedSource.Default).typeName)) { FsFeedScreenContent(GlanceWidgetRenderer()) }
    // A bundle's feed (FeedList names it "FsBundleFeed"): the same list with the bundle's footer, reported shown.
    single<ScreenContent>(named("FsBundleFeed")) { FsBundleFeedScreenContent(GlanceWidgetRenderer()) }
    // Its focus thresholds (trackListFocus): past half on screen a glance is visible, past three quarters it takes the focus.
    factory { FeedResolver() }
    factory<FeedOciUseCase>(named(FeedResolver.FOCUS_PREFIX + ScrollType.FullScreen.typeName)) { FeedOciUseCaseImpl(0.5f, 0.75f, 0.25f) }

    // The feed container's scope (GlanceFeedContainerFragment): its bundle deep links, time logger and source.
    factory { FeedScope() }
    scope<FeedScope> {
        scoped<DeepLinkStrategy>(named("BundleTabDeepLinkStrategy")) { BundleTabDeepLinkStrategy() }
        scoped { FeedDurationLogger() }
        scoped { FeedSourceProvider { "source_ls" } }
    }

    scope<FeedFragmentScope> {
        // The feed views' taps: the fragment's view model, the feed's navigator (CTA pages on the "Peek" destination, links
        // and tab requests to the app that views them, a close leaves the activity) and the content SDK's categories.
        scoped<FeedEventListener> {
            val fragment = get<GlanceFeedFragment>()
            val ctaDestination = get<CtaDestination>(named("Peek"))
            val navigator = FeedNavigatorImpl(ctaDestination) { fragment.activity }
            fragment.viewModel.ctaNavigator = object : Navigator {
                override fun navigate(url: String): Boolean {
                    ctaDestination.navigate(CtaNavigation(url, CtaConfiguration(src = "feed")))
                    return true
                }
            }
            FeedEventListenerImpl(navigator, fragment.viewModel, navigator, SdkContentApi)
        }
        // The feed's app-install events (FeedOciEventObserver): its controller is also the navigator installs go through.
        scoped<OciEventListener> { get<GlanceFeedFragment>().let { f -> FeedControllerImpl(f.requireContext().applicationContext).let { OciEventListenerImpl(it, f.viewModel, it) } } }
        // The feed's update events (retry, like, dislike, an app's view state) applied to the list's widgets, the view
        // states off the main thread.
        scoped<FeedInteractionEventHandler> { FeedInteractionEventHandlerImpl(get(named("IO"))) }
        // The feed's analytics emitters: each logs its kind of event into the analytics sub-session, off the caller.
        scoped { AnalyticsComponentHolder.getComponent().subSessionEventLogger }
        scoped<EngagementEmitter> { EngagementEventEmitterImpl(get(), get(named("IO"))) }
        scoped<ActionBarImpressionEventEmitter> { ActionBarImpressionEventEmitterImpl(get(), get(named("IO"))) }
        scoped<BundleDiscoveryImpressionEventEmitter> { BundleDiscoveryImpressionEventEmitterImpl(get(), get(named("IO"))) }
        // The feed's type, scroll and host tab come from the fragment's arguments.
        viewModel<FeedViewModel> { params ->
            val io = get<kotlinx.coroutines.CoroutineDispatcher>(named("IO"))
            val features = object : SuspendStoreAdapter<FeatureRegistry>(get(), CoroutineDispatcherManager(io)) {}
            val feed = GlanceFeedUseCaseImpl(FeedPagingSource(get()), io, AdWidgetMapper(), get(), features, FeedLogger(), FeedActionHandlerImpl())
            val session = FeedSessionImpl(params.get(), params.get(), params.get())
            val interactions = FeedInteractionsImpl()
            val state = FeedStateImpl()
            val ads = FeedAdsImpl()
            val autoNext = FeedAutoNextImpl()
            val analytics = FeedAnalyticsImpl()
            GlanceFeedViewModelImpl(
                dispatcher = io, feedRepository = feed, feedSourceUseCase = state, likeUseCase = interactions,
                feedTypeResolver = session, dislikeUseCase = interactions, feedWidgetsProvider = state,
                ociInteractionHandler = analytics, mobileAdUseCase = ads, widgetSourceUseCase = state, adsUseCase = ads,
                seenGlanceUseCase = interactions, feedStateUseCase = state, analyticsUseCase = analytics,
                appInstallAnalyticsUseCase = analytics, analyticsTracker = analytics, errorHandlingUseCase = state,
                feedFlowUseCase = autoNext, sdkAnalytics = session, feedRefreshUseCase = state, tabHostResolver = session,
                scrollStateHolder = session, modifierProvider = analytics, overlayAdUseCase = ads, autoNextController = autoNext,
                scrollEventUseCase = autoNext, nudgeUseCase = autoNext, feedbackUseCase = ads, feedStateHolder = state,
                glanceUseCase = state, overlayStateUseCase = ads,
            )
        }
        // The device's connectivity (the full-screen list's offline error view, FsErrorView): the SDK's monitor.
        scoped<ConnectivityMonitor> { ConnectivityComponentHolder.getComponent().connectivityMonitor() }
    }
    // The feed's content blocks (an ad slot's loaded native ad).
    factory<ContentRenderer> { NativeAdContentRenderer() }
}

/** The content SDK's categories for the feed's listener, asked of the SDK's content manager once it has started (the feed
 * may show before): no categories before then, so no subscription changes. */
private object SdkContentApi : ContentApi {
    private fun sdk() = GlanceSdkRegistry.getContentManager() as ContentApi
    override fun categories() = if (GlanceSdkRegistry.isInitialized()) sdk().categories() else null
    override fun subscribeCategory(categoryId: String) = sdk().subscribeCategory(categoryId)
    override fun unsubscribeCategory(categoryId: String) = sdk().unsubscribeCategory(categoryId)
}
