/*
 * Gates the interest collection nudge. If it should show, it packs the glance and bubble ids into
 * a bundle and passes it to showNudgeIfNotLiked on an IO coroutine.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks for Interest collection Nudge and if canShow we open nudge
 */
internal suspend fun BubbleFragment.checkInterestCollectionNudge(canShowNudge: Boolean) {
    if (!canShowNudge) {
        return
    }
    val canShow = bubbleViewModel.canShowInterestCollectionNudge()
    // The nudge opens only while the fragment is visible and its bubble still matches the view
    // model's current bubble id. A null currentBubble fails this check.
    if (canShow && this.isVisible && currentBubble?.id == bubbleViewModel.currentBubbleId) {
        bubbleViewModel.interestCollectionNudgeState.o(false)
        val bundle = Bundle()
        bundle.putString("glanceId", bubbleViewModel.currentGlanceId)
        bundle.putString("bubble_title", bubbleViewModel.currentBubbleTitle)
        bundle.putString("bubbleId", bubbleViewModel.currentBubbleId)

        lifecycleScope.launch(Dispatchers.IO) {
            showNudgeIfNotLiked(bundle)
        }
    }
}
