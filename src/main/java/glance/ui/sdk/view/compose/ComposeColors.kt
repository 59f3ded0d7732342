package glance.ui.sdk.view.compose

import androidx.compose.ui.graphics.Color

/** The colours of the SDK's Compose panels (FollowComponents): the dark panel and the highlighted action on it. */
object ComposeColors {
    val panelBackground = Color(0xFF1F1F1F)
    val highlight = Color(0xFF29B6F6)
}

/** The header's colours (TopSectionLayout), readable on [ComposeColors.panelBackground]. */
object GlanceWidgetColors {
    fun backButtonColor(): Color = Color.White
    fun menuScreenTitle(): Color = Color.White
}

/** The filled call to action of the SDK's Compose sheets (the sub-category nudge's primary button). */
val ctaButtonColor = Color(0xFFFC024D)
