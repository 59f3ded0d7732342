package com.dorririx.platform.live.page.presentation.liveviews

/**
 * Maps the visibility flag to showing or hiding the live header.
 */
internal fun headerVisibilityListener(view: RecordedLiveContentView): (Boolean) -> Unit =
    { isVisible ->
        if (isVisible) {
            view.binding.liveHeader.showHeader()
        } else {
            view.binding.liveHeader.hideHeader()
        }
    }
