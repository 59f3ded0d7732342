/*
 * Builds an effect block that records a source-page impression only while sharedViewModel reports
 * loading.
 */
package com.shop.collection.impl.ui.compose

import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.events.ImpressionScope
import com.shop.common.ui.widget.events.addEventParam
import com.shop.common.ui.widget.events.markTracked
import kotlinx.coroutines.CoroutineScope

fun loadingTrackEffect(
    sharedViewModel: SharedViewModel,
    impressionScope: ImpressionScope
): suspend CoroutineScope.() -> Unit    =
        {
            if (sharedViewModel.isLoading.value) {
                impressionScope.addEventParam(
                    "source_page",
                    sharedViewModel.sourcePage
                )
                impressionScope.markTracked()
                // Clearing the flag after marking means later restarts, such as an isWebViewClosed
                // change, do nothing until isLoading is set true again.
                sharedViewModel.isLoading.value = false
            }
        }
