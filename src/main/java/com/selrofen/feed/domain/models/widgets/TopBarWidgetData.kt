package com.selrofen.feed.domain.models.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Dp
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.domain.models.modifier.TopBarStyle

/** The feed's top bar: the logo at its start (drawn by the style) and [rightData]'s items at its end. */
data class TopBarWidgetData(val style: TopBarStyle, val rightData: TopBarRightData)

data class TopBarRightData(val items: List<TopBarItem>)

/** One tappable icon of the top bar: [label] describes it, a tap hands [interaction] to the feed's event listener. */
data class TopBarItem(val label: Label, @DrawableRes val icon: Int, val interaction: InteractionData) {
    data class Label(@StringRes val resId: Int)
}

/** Where the top bar slides to, and how. */
data class TopBarOffsetAnimation(val targetOffset: Dp, val animationSpec: AnimationSpec<Dp>)
