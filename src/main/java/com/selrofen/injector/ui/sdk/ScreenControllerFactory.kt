package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.ScreenController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [ScreenController] instances
 */
val ScreenControllerFactory: Function2<Scope, ParametersHolder, ScreenController> = { _, params ->
    params.get<ScreenController>()
}
