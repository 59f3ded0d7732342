/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.dorririx.vibeUi

internal object BooleanNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {}
}
