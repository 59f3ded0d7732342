package com.selrofen.injector.ui.sdk

import android.content.Context
import glance.ui.sdk.navigation.ExternalLinkOpener
import glance.ui.sdk.navigation.NavigationRequestHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [NavigationRequestHandler] instances
 */
val NavigationRequestHandlerFactory: Function2<Scope, ParametersHolder, NavigationRequestHandler> = { scope, _ ->
    ExternalLinkOpener(context = scope.get<Context>())
}
