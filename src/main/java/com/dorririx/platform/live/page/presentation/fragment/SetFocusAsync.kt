package com.dorririx.platform.live.page.presentation.fragment

/**
 * Adds no dispatching of its own and runs focusNavigation in the caller's context.
 */
suspend fun LivePageFragment.setFocusAsync(focus: Boolean) {
    focusNavigation(focus)
}
