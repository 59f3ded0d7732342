/*
 * Marks the impression tracked, then sets sourcePage to trends_page, the value that
 * loadingTrackEffect later sends as source_page.
 */
package com.shop.collection.impl.ui.compose

import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.events.ImpressionScope
import com.shop.common.ui.widget.events.markTracked
import kotlinx.coroutines.CoroutineScope

fun trackImpressionCoroutine(
    impressionScope: ImpressionScope,
    sharedViewModel: SharedViewModel
): suspend CoroutineScope.() -> Unit =
    {
        impressionScope.markTracked()
        sharedViewModel.sourcePage = "trends_page"
    }
