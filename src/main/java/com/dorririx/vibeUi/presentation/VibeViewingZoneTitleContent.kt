/*
 * Title slot content that turns the view model's header flow, when one exists, into state and
 * draws its heading and subheading through TitleAndSubTitle. Nothing is drawn while the header
 * state or its value is null.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.e0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i1
import com.dorririx.vibeUi.TitleAndSubTitle

class VibeViewingZoneTitleContent(private val fragment: VibeFragment) :
    Function3<e0, Composer, Int, Unit> {
    override fun invoke(
        p1: e0,
        p2: Composer,
        p3: Int
    ) {

        var p3 = p3
        // If no bit under mask 14 is set, 4 is ORed in when p1 changed and 2 otherwise; with p1
        // unchanged, 0 becomes 2, so the body runs.
        if ((p3 and 14) == 0) {
            p3 = p3 or if (p2.changed(p1)) {
                4
            } else {
                2
            }
        }
        // Skip when nothing changed and the composer allows skipping
        if ((((p3 and 91) == 18) && p2.skipping)) {
            p2.skipToGroupEnd()
        } else {
            // A null vibeHeader or headerFlow leaves headerState null, so the title slot stays
            // empty.
            val headerFlow = fragment.viewModel.vibeHeader()?.headerFlow()
            // The start and end group calls bracket the branch that may or may not call i1.b, so
            // the group structure matches whether or not a flow exists.
            p2.startReplaceableGroup(-390472591)
            val headerState = if (headerFlow == null) {
                null
            } else {
                i1.b(
                        headerFlow,
                        null,
                        null,
                        p2,
                        56,
                        2
                )
            }
            p2.endReplaceableGroup()
            val header = headerState?.value
            if (header != null) {
                // p1 is passed through as the first argument, and only the bits of p3 under mask
                // 14 are forwarded.
                TitleAndSubTitle(
                        p1,
                        null,
                        header.heading,
                        header.subHeading,
                        p2,
                        p3 and 14,
                        1
                )
            }
        }
    }
}
