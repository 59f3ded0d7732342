package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.staticCompositionLocalOf
import com.selrofen.analytics.GlanceInteraction
import kotlinx.coroutines.flow.MutableSharedFlow

/** What the feed's host hands its views through the composition. */
object FeedLocals {
    /** Where the views report the glances' interactions (none: they go unreported). */
    val LocalGlanceInteractionTrackingFlow = staticCompositionLocalOf<MutableSharedFlow<GlanceInteraction>?> { null }
}
