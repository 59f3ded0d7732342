/*
 * Adds six event params to the impression scope on every composition, then marks the impression
 * tracked through trackImpressionCoroutine.
 */
package com.shop.collection.impl.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.events.ImpressionScope
import com.shop.common.ui.widget.events.addEventParam

/**
 * The effect key is a constant string, so the effect runs on first composition and not again until
 * this content leaves and re-enters composition. Params set on later recompositions therefore
 * arrive after the mark.
 */
fun trackImpressionContent(sharedViewModel: SharedViewModel): @Composable (impressionScope: ImpressionScope) -> Unit =
    { impressionScope ->
        impressionScope.addEventParam(
            "utm_src",
            sharedViewModel.getUtmSource()
        )
        impressionScope.addEventParam(
            "user_id",
            sharedViewModel.getCartId()
        )
        impressionScope.addEventParam(
            "gp_id",
            sharedViewModel.getDeviceId()
        )
        impressionScope.addEventParam(
            "utm_medium",
            sharedViewModel.getUtmMedium()
        )
        impressionScope.addEventParam(
            "glanceId",
            sharedViewModel.getUtmMedium()
        )
        impressionScope.addEventParam(
            "card_source",
            sharedViewModel.getCardSource()
        )
        LaunchedEffect("impressionEvent", trackImpressionCoroutine(impressionScope, sharedViewModel))
    }
