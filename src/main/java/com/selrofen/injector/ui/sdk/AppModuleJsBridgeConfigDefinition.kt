/*
 * Koin definition creating a default JsBridgeConfig; appModule keeps one as a single.
 */
package com.selrofen.injector.ui.sdk

import glance.render.sdk.jsBridge.configration.api.JsBridgeConfig

import org.koin.core.definition.Definition

internal val appModuleJsBridgeConfigDefinition: Definition<JsBridgeConfig> = { JsBridgeConfig() }
