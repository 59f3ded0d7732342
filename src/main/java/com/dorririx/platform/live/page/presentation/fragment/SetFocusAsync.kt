package com.dorririx.platform.live.page.presentation.fragment

/**
 * Adds no dispatching of its own and runs updateFocus in the caller's context.
 */
suspend fun LivePageFragment.setFocusAsync(focus: Boolean) {
    updateFocus(focus)
}
