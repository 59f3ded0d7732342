/*
 * Koin definition returning the Context from the app-install component's context provider.
 */
package com.selrofen.injector.ui.sdk

import android.content.Context

import glance.internal.appinstall.sdk.di.AppInstallComponent2
import glance.internal.appinstall.sdk.di.AppInstallInjector

import org.koin.core.definition.Definition

/**
 * Fails with a cast exception unless the component is an AppInstallComponent2.
 */
internal val appModuleContextDefinition: Definition<Context> = {
    (AppInstallInjector.component as AppInstallComponent2).contextProvider.get()
}
