/*
 * Checks whether the current glance is liked on the calling dispatcher, then opens the nudge on
 * the main thread.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BubbleFragment.showNudgeIfNotLiked(args: Bundle) {
    val isLiked = bubbleViewModel.isGlanceLiked(bubbleViewModel.currentGlanceId)

    withContext(Dispatchers.Main) {
        showInterestCollectionNudge(isLiked,args)
    }
}
