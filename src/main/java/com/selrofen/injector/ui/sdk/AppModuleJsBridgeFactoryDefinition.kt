/*
 * Koin definition creating a JsBridgeFactoryImpl, which appModule binds to JsBridgeFactory as a
 * single.
 */
package com.selrofen.injector.ui.sdk

import glance.render.sdk.jsBridge.factory.api.JsBridgeFactory
import glance.render.sdk.jsBridge.factory.impl.JsBridgeFactoryImpl

import org.koin.core.definition.Definition

internal val appModuleJsBridgeFactoryDefinition: Definition<JsBridgeFactory> = {
    JsBridgeFactoryImpl()
}
