/*
 * Emits a gap of the given space through SizeKt.k and h0.e after folding a composerImpl.b(space)
 * check into the flags. When composerImpl.V() returns a scope, it stores a new SpaceComposable
 * with the same space in that scope.
 */
package com.shop.common.composable

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import kotlin.jvm.internal.Lambda

private class SpaceComposable(
    private val space: Float,
    private val changed: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.d, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.d, i: Int) {
        val space = space
        val changed = changed or 1
        val composerImpl = composer.h(-1733027151)
        var changed2 = changed
        // Record whether the space value changed since the last composition
        if (changed and 14 == 0) {
            changed2 = (if (composerImpl.b(space)) 4 else 2) or changed
        }
        // Tracing changed 0: changed becomes 1, and changed2 becomes 5 if b returns true or 3 if
        // not; 5 and 11 is 1, and 3 and 11 is 3.
        if (changed2 and 11 != 2 || !composerImpl.i()) {
            h0.e(SizeKt.k(androidx.compose.ui.d.b0_2, space), composerImpl, 0)
        } else {
            composerImpl.C()
        }
        val scope = composerImpl.V()
        if (scope == null) {
            return
        }
        // This passes changed rather than changed2, so the bits taken from b are not carried into
        // the stored instance.
        scope.d = SpaceComposable(space, changed)
    }
}
