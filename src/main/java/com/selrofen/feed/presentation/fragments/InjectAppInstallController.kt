/*
 * Function object that resolves an AppInstallController from the owner's Koin container whenever
 * it is invoked.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.render.sdk.jsBridge.controller.api.AppInstallController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAppInstallController(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> AppInstallController {
    /**
     * Each call repeats the lookup; whether the same instance comes back depends on how the Koin
     * definition is declared.
     */
    override fun invoke(): AppInstallController =
        owner.getKoin().get(AppInstallController::class, qualifier, parameters)
}
