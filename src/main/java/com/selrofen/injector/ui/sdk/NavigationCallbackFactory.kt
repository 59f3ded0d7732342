package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.NavigationCallback
import glance.ui.sdk.navigation.UnlockFlowEventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationCallback] instances
 */
val NavigationCallbackFactory: Function2<Scope, ParametersHolder, NavigationCallback> = { _, _ ->
    UnlockFlowEventLogger()
}
