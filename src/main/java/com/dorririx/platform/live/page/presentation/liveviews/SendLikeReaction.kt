/*
 * Sends a filled-heart reaction into the reaction stream through dispatchReactionRandom.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.platform.DrawableRes

internal suspend fun RecordedLiveContentView.sendLikeReaction() {
    binding.reactionStream.dispatchReactionRandom(DrawableRes.ic_icon_heart_filled_36dp)
}
