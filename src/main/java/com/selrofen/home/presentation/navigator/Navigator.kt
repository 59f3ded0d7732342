package com.selrofen.home.presentation.navigator

import glance.internal.sdk.commons.analytics.TabItem
import glance.internal.sdk.commons.analytics.WidgetEventTracker

/** The content of a home tab, navigable from the home screen. */
interface Navigator {
    fun getWidgetEventTracker(): WidgetEventTracker?
    fun navigateTo(tab: TabItem)
}
