package com.dorririx.common.baseui

/** A live page with its own loading state. */
abstract class BaseFragment3 : BaseFragment2() {
    /** Told by the navigator that showed the page, once it is added. */
    open fun onShown() {}

    /** Whether the page shows its loading indicator. */
    var isIvLoading = false
        private set

    /** Shows or hides the page's loading indicator (the live container clears it once a page is up). */
    open fun showIvLoading(show: Boolean) {
        isIvLoading = show
    }

    /** The container paused the page: it is out of sight until shown again. */
    open fun pauseFragment() {
        onVisibilityChanged(false)
    }

    /** The page hosting this one gains ([focus]) or loses the focus: this page is in sight with it or not. */
    open fun focusFragment(focus: Boolean) {
        onVisibilityChanged(focus)
    }

    /** Whether the page counts as the one in sight while nothing is stacked over it. */
    open val isTopWhenBackStackEmpty: Boolean = true
}
