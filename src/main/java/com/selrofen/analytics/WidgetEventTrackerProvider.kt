package com.selrofen.analytics

import glance.internal.sdk.commons.analytics.WidgetEventTracker

/** A screen that hands out the tracker of the widgets it shows. */
interface WidgetEventTrackerProvider {
    fun getWidgetEventTracker(): WidgetEventTracker?
}
