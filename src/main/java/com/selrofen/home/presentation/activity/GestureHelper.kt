package com.selrofen.home.presentation.activity

import android.app.Activity
import com.selrofen.R

/**
 * The home screen's tab-bar settings ([com.selrofen.home.presentation.tabs.TabsManager] reads them as its tabs
 * config): the bar's background and elevation, and whether it shows.
 */
class GestureHelper(private val activity: Activity) {
    val tabsBackgroundResource: Int = R.color.home_tabs_background
    val tabsElevation: Float = 8 * activity.resources.displayMetrics.density
    val tabsEnabled: Boolean = true
    val isTabsHidden: Boolean get() = !tabsEnabled
}
