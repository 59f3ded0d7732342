package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.staticCompositionLocalOf
import glance.internal.sdk.commons.analytics.WidgetEventTracker

/** The tracker that the feed's views hand with their taps to the feed's listener (none: the taps go untracked). */
val LocalEventTracker = staticCompositionLocalOf<WidgetEventTracker?> { null }
