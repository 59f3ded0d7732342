/*
 * Singleton (Boolean) -> Unit callback whose invoke has an empty body.
 */
package com.dorririx.platform.live.page.presentation.fragment

object FragmentFocusChangeListener : (Boolean) -> Unit {
    override fun invoke(focus: Boolean) {
    }
}
