package com.selrofen.injector.ui.sdk

import android.content.Context

import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.configration.api.JsBridgeConfig
import glance.render.sdk.jsBridge.controller.api.DisplayJsController
import glance.render.sdk.jsBridge.factory.api.JsBridgeFactory
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single runs its definition lazily on first request, then returns that cached instance.
 * Definitions that read AppInstallInjector or SdkInjector need those set first.
 */
internal val appModule: Module = module {
    single<Context>(definition = appModuleContextDefinition)
    single<FeatureRegistry>(definition = appModuleFeatureRegistryDefinition)
    single<EventBus>(definition = appModuleEventBusDefinition)
    single<ConfigValues>(definition = appModuleSdkConfigDefinition)
    single<JsBridgeFactory>(definition = appModuleJsBridgeFactoryDefinition)
    single<JsBridgeConfig>(definition = appModuleJsBridgeConfigDefinition)
    single<DisplayJsController>(definition = appModuleDisplayJsControllerDefinition)
}
