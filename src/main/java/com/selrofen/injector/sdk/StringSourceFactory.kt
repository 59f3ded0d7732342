/*
 * Supplies Koin's StringSource as a GlanceSdkIdProvider built with no arguments.
 */
package com.selrofen.injector.sdk

import com.selrofen.feed.data.provider.GlanceSdkIdProvider
import com.selrofen.feed.data.provider.StringSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StringSourceFactory : (Scope, ParametersHolder) -> StringSource {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StringSource {
        // Scope and parameters are ignored; the module's single binding reuses this one instance.
        return GlanceSdkIdProvider()
    }
}
