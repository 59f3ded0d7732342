/*
 * Defers getting a GoogleRatingDialogController until invoked, then looks it up in the owner's
 * Koin container with the given qualifier and parameters.
 */
package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import glance.ui.sdk.fragment.GoogleRatingDialogController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectGoogleRatingDialogController(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> GoogleRatingDialogController {
    /**
     * Nothing is cached here, so each invoke is a new lookup.
     */
    override fun invoke(): GoogleRatingDialogController =
        owner.getKoin().get(GoogleRatingDialogController::class, qualifier, parameters)
}
