package com.selrofen.injector.ui.sdk

import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder

import org.koin.core.definition.Definition

/**
 * The SDK's glance analytics manager from the analytics component, shared through single.
 */
internal val appModuleEventBusDefinition: Definition<EventBus> = {
    AnalyticsComponentHolder.getComponent().glanceAnalyticsManager
}
