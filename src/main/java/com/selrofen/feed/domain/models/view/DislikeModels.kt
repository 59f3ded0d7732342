package com.selrofen.feed.domain.models.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.selrofen.feed.domain.models.interaction.InteractionToggle

/** A glance's dislike as its dislike view (DislikeView) shows it: disliked or not, whether the glance takes dislikes at
 * all, the descriptions and icons of both states, the analytics a tap reports and the toggle a tap sends the feed's listener. */
class DislikeViewData(
    val isDisliked: Boolean,
    val isEnabled: Boolean,
    val semantics: Semantics,
    val iconStyle: IconStyle,
    val analyticsData: DislikeAnalyticsData,
    val interaction: InteractionToggle,
) {
    /** What the view reads out: not disliked, and disliked. */
    class Semantics(@StringRes val defaultDescription: Int, @StringRes val dislikedDescription: Int)

    /** The icon's size and background, its drawable in either state and the count its badge shows (null: none). */
    class IconStyle(
        val size: Dp, val background: Color, @DrawableRes val icon: Int, @DrawableRes val dislikedIcon: Int,
        val count: Int? = null, val dislikedCount: Int? = null,
    )
}

/** What a dislike tap reports: the glance and whether it is disliked after the tap. */
class DislikeAnalyticsData(val glanceId: String, var disliked: Boolean)
