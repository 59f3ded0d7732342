package com.dorririx.vibeUi

/**
 * Accepts any Boolean and does nothing with it.
 */
internal object AVData1 : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
