/*
 * Supplies an optional AnalyticsManager through composition; the default is null, so readers must
 * handle its absence.
 */
package com.shop.common.ui.widget.events

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.dorririx.analytics_api.abstractions.AnalyticsManager

val LocalAnalyticsComposition: ProvidableCompositionLocal<AnalyticsManager?> =
    staticCompositionLocalOf { null }
