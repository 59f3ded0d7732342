/*
 * Draws ThreeSticky inside an impression scope, positioned through stickyLayoutScope, then hands
 * that scope to the fragment's analytics logger.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.vibeUi.sticky.view.StickyLayerKt

class StickyToolTipContentLambda(private val stickyLayoutScope: androidx.compose.foundation.layout.k, private val fragment: VibeFragment) :
    Function3<ImpressionScope, Composer, Int, Unit> {
    override fun invoke(p1: ImpressionScope, p2: Composer, p3: Int) {
        var p3 = p3
        // When none of the bits under mask 14 are set, this ORs in 4 if the composer reports p1
        // changed, else 2; for example, p3 = 0 with p1 unchanged becomes 2, and 2 and 91 is 2, not
        // 18, so the body still runs.
        if ((p3 and 14) == 0) {
            p3 =
                    p3 or if (p2.changed(p1)) {
                        4
                    } else {
                        2
                    }
        }
        // Skip when nothing changed and the composer allows skipping
        if (((p3 and 91) == 18) && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The modifier chain starts from stickyLayoutScope.a and then passes through n0.A and
            // d.p0 before ThreeSticky receives it.
            val alignedModifier = stickyLayoutScope.a(Modifier, Alignment.Companion.o)
            val innerModifier = androidx.compose.animation.core.n0.A(alignedModifier, 2, 15)
            StickyLayerKt.ThreeSticky(
                    com.google.android.play.core.appupdate.d.p0(innerModifier, 0f, 0f, 32f, 0f, 11),
                    p2,
                    0
            )
            // Runs after ThreeSticky on every call that is not skipped, so the scope is added
            // again on each recomposition that reaches this branch.
            fragment.analyticsLogger.addAnalyticsData(p1)
        }
    }
}
