package com.shop.common.composable

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0

fun SpacerHorizontalAtom(width: Float, composer: androidx.compose.runtime.d, changed: Int) {
    val composerImpl = composer.h(-534445712)
    var changed2 = changed
    // The width's flags sit under mask 14. Width is compared here only when the caller passed no
    // flags, giving 4 if it changed and 2 if not.
    if (changed and 14 == 0) {
        changed2 = (if (composerImpl.b(width)) 4 else 2) or changed
    }
    // The spacer is reused only when width reads unchanged (2) and i() allows skipping.
    if (changed2 and 11 != 2 || !composerImpl.i()) {
        h0.e(SizeKt.s(androidx.compose.ui.d.b0_2, width), composerImpl, 0)
    } else {
        composerImpl.C()
    }
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup == null) {
        return
    }
    // The restart call sets bit 0 of changed, so changed2 and 11 can no longer equal 2 and the
    // spacer is emitted again.
    endRestartGroup.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
        SpacerHorizontalAtom(width, restartComposer, changed or 1)
    }
}

/**
 * Works like SpacerHorizontalAtom, but sizes the height through SizeKt.k.
 */
fun SpacerVerticalAtom(height: Float, composer: androidx.compose.runtime.d, changed: Int) {
    val composerImpl = composer.h(-478315170)
    var changed2 = changed
    if (changed and 14 == 0) {
        changed2 = (if (composerImpl.b(height)) 4 else 2) or changed
    }
    if (changed2 and 11 != 2 || !composerImpl.i()) {
        h0.e(SizeKt.k(androidx.compose.ui.d.b0_2, height), composerImpl, 0)
    } else {
        composerImpl.C()
    }
    val endRestartGroup = composerImpl.V()
    if (endRestartGroup == null) {
        return
    }
    endRestartGroup.d = { restartComposer: androidx.compose.runtime.d, _: Int ->
        SpacerVerticalAtom(height, restartComposer, changed or 1)
    }
}
