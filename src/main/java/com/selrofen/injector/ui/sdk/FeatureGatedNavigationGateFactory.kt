package com.selrofen.injector.ui.sdk

import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.NavigationRoute
import glance.ui.sdk.navigation.FeatureGatedNavigationGate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationRoute] instances
 */
val FeatureGatedNavigationGateFactory: Function2<Scope, ParametersHolder, NavigationRoute> = { scope, _ ->
    FeatureGatedNavigationGate(featureRegistry = scope.get<FeatureRegistry>())
}
