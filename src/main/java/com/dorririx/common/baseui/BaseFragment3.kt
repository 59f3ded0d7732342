package com.dorririx.common.baseui

/** A live page with its own loading state. */
abstract class BaseFragment3 : BaseFragment2() {
    /** Told by the navigator that showed the page, once it is added. */
    open fun onShown() {}
}
