/*
 * Supplies Koin's TokenProvider as a TokenProviderImpl built with no arguments.
 */
package com.selrofen.injector.sdk

import com.selrofen.feed.data.provider.TokenProvider
import com.selrofen.feed.data.provider.TokenProviderImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenProviderFactory : (Scope, ParametersHolder) -> TokenProvider {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TokenProvider {
        // Scope and parameters go unused; as a single, this instance is reused.
        return TokenProviderImpl()
    }
}
