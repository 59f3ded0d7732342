package com.dorririx.vibeUi.presentation

import com.google.android.play.core.appupdate.d
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Reaction handler for a sticky on the activity board. Forwards the sticky's
 * interaction data to the view model's interaction listener, if there is one.
 */
internal class StickyReactionHandler(
    private val fragment: VibeFragment
) : (StickyItem) -> Unit {

    override fun invoke(it: StickyItem) {
        // With no interaction listener, the reaction is dropped and nothing else happens.
        fragment.viewModel.getInteractionListener()?.onReaction(d.G0(it))
    }
}
