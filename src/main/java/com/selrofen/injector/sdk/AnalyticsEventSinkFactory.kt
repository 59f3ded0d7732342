/*
 * Lets Koin resolve AnalyticsEventSink by asking the injector from ContentInjectorHolder for its
 * analytics sink; Koin's scope and parameters go unused.
 */
package com.selrofen.injector.sdk

import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.analytics.AnalyticsEventSink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsEventSinkFactory : (Scope, ParametersHolder) -> AnalyticsEventSink {

  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnalyticsEventSink =
    ContentInjectorHolder.getInjector().getInternalGlanceContentAnalytics()
}
