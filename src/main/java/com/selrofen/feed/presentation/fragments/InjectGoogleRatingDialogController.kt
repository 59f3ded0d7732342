package com.selrofen.feed.presentation.fragments

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.F0
import glance.ui.sdk.fragment.GoogleRatingDialogController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Supplies GoogleRatingDialogController on every invoke from owner, qualifier and parameters. Null
 * qualifier or parameters pass through.
 */
class InjectGoogleRatingDialogController(private val owner: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    () -> GoogleRatingDialogController {
    override fun invoke(): GoogleRatingDialogController =
        F0.c(owner).b(parameters, GoogleRatingDialogController::class, qualifier)
}
