/*
 * Animated-visibility content that wraps the sticky tooltip in TrackImpressionEvent, passing fixed
 * labels, the fragment's analytics session id, and h0.g applied to a StickyToolTipContentLambda as
 * the tracked content.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import com.dorririx.composableRepository.TrackImpressionEvent

class StickyToolTipAnimatedLambda(private val fragment: VibeFragment, private val stickyLayoutScope: androidx.compose.foundation.layout.k) :
    Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // p1 and p3 are never read; the composer p2 goes both into the h0.g wrapper and into
        // TrackImpressionEvent itself.
        TrackImpressionEvent(
            "Vibes",
            "creation_nudge",
            fragment.analyticsLogger.sessionId,
            "activity_board",
            h0.g(
                    p2,
                    -1050273264,
                    StickyToolTipContentLambda(stickyLayoutScope, fragment)
            ),
            p2,
            27702,
            0
        )
    }
}
