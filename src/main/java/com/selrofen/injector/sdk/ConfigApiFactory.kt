/*
 * Lets Koin resolve ConfigApi through the injector from ContentInjectorHolder.
 */
package com.selrofen.injector.sdk

import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.config.ConfigApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigApiFactory : (Scope, ParametersHolder) -> ConfigApi {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConfigApi {
        // Koin's scope and parameters go unused; the single binding means the holder is asked only
        // on first lookup.
        return ContentInjectorHolder.getInjector().getConfigApi()
    }
}
