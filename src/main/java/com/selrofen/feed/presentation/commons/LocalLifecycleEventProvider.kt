package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.staticCompositionLocalOf
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.Flow

/** The lifecycle events of the feed widget that holds a view (none: the view follows no widget's lifecycle). */
val LocalLifecycleEventProvider = staticCompositionLocalOf<Flow<WidgetViewLifecycleEvent>?> { null }
