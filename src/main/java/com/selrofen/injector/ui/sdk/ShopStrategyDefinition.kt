/*
 * Koin definition building a ShopStrategy, a tab deep-link strategy, around a TabNavigationState
 * taken from Koin.
 */
package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.navigation.tab.deepLinkStrategy.ShopStrategy
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy

import org.koin.core.definition.Definition

/**
 * Resolution fails if no TabNavigationState definition is reachable.
 */
internal val shopStrategyDefinition: Definition<TabDeepLinkStrategy> = {
    val tabInfoProvider = get<TabNavigationState>()
    ShopStrategy(tabInfoProvider)
}
