package com.selrofen.injector.ui.sdk

import glance.internal.appinstall.sdk.SdkProviderFactory
import glance.render.sdk.config.ConfigValues
import glance.ui.sdk.SdkInjector

import org.koin.core.definition.Definition

/**
 * Reads the render config from the UI SDK injector when this definition first resolves.
 */
internal val appModuleSdkConfigDefinition: Definition<ConfigValues> = {
    SdkProviderFactory.provideRenderConfig(SdkInjector.getInjector().renderConfig)
}
