/*
 * Koin definition that takes the AppInstallFactory from InjectorHolder's current injector and
 * rejects a null result.
 */
package com.selrofen.injector.ui.sdk

import dagger.internal.Preconditions

import glance.render.sdk.config.InjectorHolder
import glance.render.sdk.jsBridge.factory.api.AppInstallFactory

import org.koin.core.definition.Definition

/**
 * InjectorHolder must already hold an injector when Koin invokes this.
 */
internal val appModuleAppInstallFactoryDefinition: Definition<AppInstallFactory> = {
    val appInstallFactory = InjectorHolder.getInjector().appInstallFactoryProvider.appInstallFactory
    // Dagger's null check on a provided value
    Preconditions.checkNotNullFromProvides(appInstallFactory)
    appInstallFactory
}
