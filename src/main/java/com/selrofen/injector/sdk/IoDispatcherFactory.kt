package com.selrofen.injector.sdk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the IO [CoroutineDispatcher], registered as a factory under the "IO" qualifier.
 */
internal object IoDispatcherFactory : (Scope, ParametersHolder) -> CoroutineDispatcher {

    /**
     * Parameters are ignored; every call returns the same shared Dispatchers.IO instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
