/*
 * Returns a handler that shows the header view for true and calls gone() on it for false.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible

internal fun headerVisibilityListener(view: RecordedLiveContentView): (Boolean) -> Unit =
    { isVisible ->
        if (isVisible) {
            view.binding.headerView.visible()
        } else {
            view.binding.headerView.gone()
        }
    }
