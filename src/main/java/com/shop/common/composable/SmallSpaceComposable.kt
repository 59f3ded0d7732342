/*
 * Emits a 16f gap through SizeKt.k and h0.e using the composer from composer.h. When
 * composerImpl.V() returns a scope, it stores a new SmallSpaceComposable in that scope.
 */
package com.shop.common.composable

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import kotlin.jvm.internal.Lambda

private class SmallSpaceComposable(
    private val changed: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.d, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.d, i: Int) {
        // OR-ing in bit 0 keeps changed2 non-zero for any changed (for example, 0 becomes 1), and
        // the stored instance carries that value.
        val changed2 = changed or 1
        val composerImpl = composer.h(-511026410)
        if (changed2 != 0 || !composerImpl.i()) {
            h0.e(SizeKt.k(androidx.compose.ui.d.b0_2, 16f), composerImpl, 6)
        } else {
            composerImpl.C()
        }
        val scope = composerImpl.V()
        if (scope == null) {
            return
        }
        scope.d = SmallSpaceComposable(changed2)
    }
}
