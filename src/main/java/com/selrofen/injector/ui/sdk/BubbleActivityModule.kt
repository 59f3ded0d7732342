/*
 * Koin module that registers a factory for BubbleKoinScope and, inside that scope, the navigation,
 * tab, deep-link, dialog and launcher bindings an activity resolves. Definitions declared with
 * scoped give one instance per scope instance, while factory gives a new one per lookup.
 * TabNavigationState exists only if the first lookup passes it as a parameter, and NavigationHub
 * depends on it and on six named deep-link strategies. The definitions for ScreenController and
 * NavigationCallback cast the scope's Context to AppCompatActivity, so that Context must be an
 * AppCompatActivity.
 */
package com.selrofen.injector.ui.sdk

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import glance.ui.sdk.bubbles.di.koinScopes.BubbleKoinScope
import glance.ui.sdk.fragment.FeedFragmentProvider
import glance.ui.sdk.navigation.AppMetaLauncher
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.ConfirmationDialogLauncher
import glance.ui.sdk.navigation.IntentNavigator
import glance.ui.sdk.navigation.LockScreenNavigator
import glance.ui.sdk.navigation.NavigationCallback
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.NavigationRequestHandler
import glance.ui.sdk.navigation.NavigationRoute
import glance.ui.sdk.navigation.ScreenController
import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.navigation.tab.TabDestination
import glance.ui.sdk.navigation.tab.TabScreen
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy

import org.koin.core.error.DefinitionParameterException
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

internal val bubbleActivityModule = module {
    // Declared at the root, so a fresh BubbleKoinScope can be obtained by plain lookup; the scope
    // block below uses that type as its qualifier.
    factory { BubbleKoinScope() }

    scope<BubbleKoinScope> {
        // Feed Fragment Provider
        factory<FeedFragmentProvider>(definition = bubbleActivityFeedFragmentDefinition)

        // Built once per scope; each named qualifier here must match the one on its strategy
        // definition below exactly, or the lookup fails with no definition found.
        // TabNavigationState comes from the parameterised definition below, so it must already
        // hold its parameter when the hub is first built.
        scoped<NavigationHub> {
            NavigationHubImpl(
                tabNavigationState = get(),
                tabScreen = get(),
                homeTabDeepLinkStrategy = get(named("HomeTabDeepLinkStrategy")),
                liveTabDeepLinkStrategy = get(named("LiveTabDeepLinkStrategy")),
                shopTabDeepLinkStrategy = get(named("ShopTabDeepLinkStrategy")),
                sportsTabDeepLinkStrategy = get(named("SportsTabDeepLinkStrategy")),
                gameTabDeepLinkStrategy = get(named("GameTabDeepLinkStrategy")),
                dynamicTabDeepLinkStrategy = get(named("DynamicTabDeepLinkStrategy")),
            )
        }

        // The cast throws ClassCastException when the scope's Context is a plain Context rather
        // than an AppCompatActivity.
        scoped<ScreenController> {
            ScreenControllerImpl(
                activity = get<Context>() as AppCompatActivity,
                featureRegistry = get(),
                eventBus = get(),
                glanceConfig = get(),
            )
        }

        scoped<AppNavigationActions> {
            AppNavigationActionsImpl(
                context = get<Context>(),
                featureRegistry = get(),
                tabNavigationState = get(),
                navigationHub = get(),
                sessionStorage = get(),
            )
        }
        // AppDispatchers is constructed inline instead of resolved with get(), so this navigator
        // does not take it from the container.
        scoped<LockScreenNavigator> {
            LockScreenNavigatorImpl(
                context = get<Context>(),
                dispatchers = AppDispatchers(),
                featureRegistry = get(),
                eventBus = get()
            )
        }

        // Both routes share the NavigationRoute type and differ only by qualifier, so callers must
        // ask with named("SPONSORED") or named("NON_SPONSORED"); each lookup returns a new
        // instance.
        factory<NavigationRoute>(named("SPONSORED")) {
            SponsoredNavigationRouteImpl()
        }
        factory<NavigationRoute>(named("NON_SPONSORED")) {
            NonSponsoredNavigationRouteImpl()
        }
        scoped<IntentNavigator>(definition = PeekIntentRouterFactory)

        // Supplied by the caller as a definition parameter when the scope is resolved
        scoped<TabNavigationState> { params ->
            params.getOrNull(TabNavigationState::class)
                ?: throw DefinitionParameterException("No value found for type '${TabNavigationState::class.getFullName()}'")
        }

        // -------------------------
        // Default DeepLink Strategies
        // -------------------------
        scoped<TabDeepLinkStrategy>(named("HomeTabDeepLinkStrategy"), homeStrategyDefinition)
        // Each strategy is one instance per scope under its own qualifier; these qualifier strings
        // are what the NavigationHub definition looks up.
        scoped<TabDeepLinkStrategy>(named("LiveTabDeepLinkStrategy"), liveStrategyDefinition)
        scoped<TabDeepLinkStrategy>(named("ShopTabDeepLinkStrategy"), shopStrategyDefinition)
        scoped<TabDeepLinkStrategy>(named("SportsTabDeepLinkStrategy"), sportsStrategyDefinition)
        scoped<TabDeepLinkStrategy>(named("GameTabDeepLinkStrategy"), gameStrategyDefinition)
        scoped<TabDeepLinkStrategy>(named("DynamicTabDeepLinkStrategy"), TabDeepLinkStrategyFactory)

        // Tab Screen: the activity passes its ViewPager2 as a parameter
        scoped<TabScreen>(definition = TabPagerScreenFactory)

        // Tab Destination
        scoped<TabDestination>(definition = TabDestinationFactory)

        // Navigation Controller
        // The screen that opens CTAs hands in its fragment manager and container (NavigationControllerFactory's
        // parameters): the open CTA's dialog is shown there.
        scoped<NavigationController> { params ->
            NavigationControllerImpl(
                sessionStorage = lazy { get<NavigationHub>() },
                ctaNavigator = params.getOrNull<FragmentManager>()?.let { NavigationControllerFactory(this, params) },
            )
        }

        // Navigation Request Handler
        scoped<NavigationRequestHandler>(definition = NavigationRequestHandlerFactory)

        // Navigation Callback
        scoped<NavigationCallback> {
            // Whichever lookup first builds the scoped NavigationController fixes whether it has a
            // ctaNavigator, since that depends on a FragmentManager parameter being present at
            // that moment; this get() passes none.
            NavigationCallbackImpl(
                context = get<Context>() as AppCompatActivity,
                navController = get(),
            )
        }

        // App Meta Launcher
        scoped<AppMetaLauncher> {
            // All five dependencies are resolved by the constructor's parameter types, so the
            // three cache use cases must be resolvable from this scope.
            AppMetaLauncherImpl(
                context = get(),
                coroutineDispatchers = get(),
                deleteCacheUseCase = get(),
                deleteInjectedCachableUseCase = get(),
                deleteCacheWhitelistUseCase = get(),
            )
        }

        // Confirmation Dialog Launcher
        scoped<ConfirmationDialogLauncher>(definition = KeyguardLockManagerFactory)
    }
}
