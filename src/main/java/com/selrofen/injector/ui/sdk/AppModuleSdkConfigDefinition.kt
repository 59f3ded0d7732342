package com.selrofen.injector.ui.sdk

import glance.internal.appinstall.sdk.SdkProviderFactory
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.config.InjectorHolder

import org.koin.core.definition.Definition

/**
 * Reads sdkConfig from the current injector when this definition first resolves.
 */
internal val appModuleSdkConfigDefinition: Definition<ConfigValues> = {
    SdkProviderFactory.provideRenderConfig(InjectorHolder.getInjector().sdkConfig)
}
