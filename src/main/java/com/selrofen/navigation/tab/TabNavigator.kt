package com.selrofen.navigation.tab

import android.content.Context
import glance.internal.sdk.commons.analytics.WidgetEventTracker

/** Opens a navigation request of a tab's views from [context], tracked on the tapped widget's tracker. */
interface TabNavigator<T> {
    suspend fun navigate(request: T, context: Context, analyticsTracker: WidgetEventTracker? = null)
}
