/*
 * Supplies Koin's UserManager by asking the injector from ContentInjectorHolder for it, ignoring
 * Koin's scope and parameters.
 */
package com.selrofen.injector.sdk

import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.UserManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserManagerFactory : (Scope, ParametersHolder) -> UserManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserManager {
        // Under the single binding this runs only on first lookup.
        return ContentInjectorHolder.getInjector().getUserManager()
    }
}
