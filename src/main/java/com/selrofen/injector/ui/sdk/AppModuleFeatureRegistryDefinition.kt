/*
 * Koin definition that obtains the FeatureRegistry from the app-install component's module and
 * fails if that value is null.
 */
package com.selrofen.injector.ui.sdk

import dagger.internal.Preconditions

import glance.internal.appinstall.sdk.di.AppInstallComponent2
import glance.internal.appinstall.sdk.di.AppInstallInjector
import glance.sdk.feature_registry.FeatureRegistry

import org.koin.core.definition.Definition

/**
 * AppInstallInjector.component must already be set to an AppInstallComponent2; appModule caches
 * the result.
 */
internal val appModuleFeatureRegistryDefinition: Definition<FeatureRegistry> = {
    val featureRegistry = (AppInstallInjector.component as AppInstallComponent2).appModule.provideFeatureRegistry()
    // Dagger's null check on a provided value
    Preconditions.checkNotNullFromProvides(featureRegistry)
    featureRegistry
}
