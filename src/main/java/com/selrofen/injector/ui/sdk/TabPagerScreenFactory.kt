package com.selrofen.injector.ui.sdk

import androidx.viewpager2.widget.ViewPager2
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.ScreenController
import glance.ui.sdk.navigation.tab.TabScreen
import glance.ui.sdk.navigation.tab.TabPagerScreen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [TabPagerScreen] instances with proper DI dependencies
 */
val TabPagerScreenFactory: Function2<Scope, ParametersHolder, TabScreen> = { scope, params ->
    val pager = params.values.firstOrNull { it is ViewPager2 } as? ViewPager2
    TabPagerScreen(
        pager = pager,
        navigationListener = scope.get<ScreenController>(),
        featureRegistry = scope.get<FeatureRegistry>()
    )
}
