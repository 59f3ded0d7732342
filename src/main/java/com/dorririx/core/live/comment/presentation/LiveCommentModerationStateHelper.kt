/*
 * Maps a comment's moderation state code to a text color, with -1 when the state gets no color.
 */
package com.dorririx.core.live.comment.presentation

import com.dorririx.core.ColorRes
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

object LiveCommentModerationStateHelper {
    fun getColorForModerationState(state: String?): Int {
        // The provider is looked up on each call, and only when a branch needs a color.
        val resourceProvider by lazy {
            (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider()
        }
        // "ac", null and unknown codes all return -1.
        return when (state) {
            "rj" -> {
                resourceProvider.getColor(ColorRes.strawberry_o_80)
            }
            "ac" -> {
                -1
            }
            "nm" -> {
                resourceProvider.getColor(ColorRes.white_o_40)
            }
            else -> {
                -1
            }
        }
    }
}
