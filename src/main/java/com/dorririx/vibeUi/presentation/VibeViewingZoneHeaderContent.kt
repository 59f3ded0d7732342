/*
 * Header slot content that draws HeaderBackIcon with a VibeViewingZoneBackPressLambda as its
 * action, unless the composer allows skipping.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import com.dorririx.vibeUi.HeaderBackIcon

class VibeViewingZoneHeaderContent(private val fragment: VibeFragment) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (((p2 and 11) == 2) && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // A new back-press lambda is built on each call that is not skipped; it reads the
            // fragment's state only when pressed.
            HeaderBackIcon(
                    null,
                    VibeViewingZoneBackPressLambda(fragment),
                    p1,
                    0,
                    1
            )
        }
    }
}
