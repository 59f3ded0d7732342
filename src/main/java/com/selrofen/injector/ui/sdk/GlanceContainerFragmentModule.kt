/*
 * Koin module that registers a factory for GlanceContainerFragmentScope and, inside that scope, a
 * tab navigator, a transition listener, a feed presenter, a session tracker and a sticky-ad view
 * model, one instance each per scope instance. Every constructor dependency is resolved with get()
 * by parameter type.
 */
package com.selrofen.injector.ui.sdk

import glance.ui.sdk.bubbles.di.koinScopes.GlanceContainerFragmentScope
import glance.ui.sdk.feed.presentation.abstraction.FeedPresenter
import glance.ui.sdk.navigation.NavigationFlow
import glance.ui.sdk.navigation.NavigationTransitionListener
import glance.ui.sdk.navigation.TabGlanceNavigatorImpl
import glance.ui.sdk.navigation.TabNavigationLoggerImpl

import org.koin.dsl.module
import glance.ui.sdk.navigation.GlanceSessionTracker
import glance.ui.sdk.feed.presentation.abstraction.StickyAdsViewModel

internal val glanceContainerFragmentModule = module {
    factory { GlanceContainerFragmentScope() }

    scope<GlanceContainerFragmentScope> {

        // Bound only to NavigationFlow, so a lookup by TabGlanceNavigatorImpl itself finds
        // nothing.
        scoped<NavigationFlow> {
            TabGlanceNavigatorImpl(
                tabDestination = get(),
                ctaDestination = get(),
                externalDestination = get(),
                featureRegistry = get(),
                unlockFlowEventLogger = get(),
                keyguardLockManager = get(),
                context = get(),
                tabNavigationLogger = get()
            )
        }

        scoped<NavigationTransitionListener> {
            // Likewise reachable only as NavigationTransitionListener, not as
            // TabNavigationLoggerImpl.
            TabNavigationLoggerImpl(
                analytics = get()
            )
        }

        // Feed Presenter
        scoped<FeedPresenter> {
            // One presenter per container scope, so it is released along with the scope's other
            // scoped instances when that scope is closed.
            FeedPresenterImpl(
                deferredFeedUseCase = get(),
                unshownDeferredFeedUseCase = get(),
                createSessionUseCase = get(),
                sessionPostLikedUseCase = get(),
                getAppSessionStorageDataUseCase = get(),
                sdkLifecycleCallbacks = get(),
                appNavigationActions = get(),
                eventBus = get(),
                deferredReelsFeedUseCase = get(),
                mediaPlaybackController = get(),
                appRoutesHandler = get(),
            )
        }

        // The container's session tracker and sticky ad state, one each per container.
        scoped { GlanceSessionTracker() }
        // With no explicit type, both bindings take the constructed class as their type, so
        // lookups must name GlanceSessionTracker and StickyAdsViewModel exactly.
        scoped { StickyAdsViewModel() }
    }
}
