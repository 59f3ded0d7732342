package com.selrofen.injector.ui.sdk

import android.content.Context
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.AppNavigationActions
import glance.ui.sdk.navigation.ConfirmationDialogLauncher
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.NavigationHub
import glance.ui.sdk.navigation.NavigationRequestHandler
import glance.ui.sdk.navigation.PeekGlanceNavigatorImpl
import glance.ui.sdk.navigation.LockScreenNavigator
import glance.ui.sdk.navigation.ScreenController
import glance.ui.sdk.navigation.tab.TabDestination
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [LockScreenNavigator] instances
 */
val PeekGlanceNavigatorFactory: Function2<Scope, ParametersHolder, LockScreenNavigator> = { scope, _ ->
    PeekGlanceNavigatorImpl(
        hub = scope.get<NavigationHub>(),
        tabDestination = scope.get<TabDestination>(),
        fragmentNavigator = scope.get<NavigationController>(),
        externalLinkHandler = scope.get<NavigationRequestHandler>(),
        screenController = scope.get<ScreenController>(),
        eventBus = scope.get<AppNavigationActions>(),
        fr = scope.get<FeatureRegistry>(),
        dialogLauncher = scope.get<ConfirmationDialogLauncher>(),
        appContext = scope.get<Context>(),
        koinScope = scope
    )
}
