/*
 * After r.e(5000L) returns, clears hosts, sets isLive false and refreshes the UI, but only if
 * hosts is null or empty at that point.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import androidx.activity.r

suspend fun LiveStoryContentDataBinding.scheduleOfflineEvent() {
    r.e(5000L)
    if (liveWidgetViewConfig?.hostsInfo?.hosts.isNullOrEmpty()) {
        liveWidgetViewConfig?.hostsInfo?.hosts?.clear()
        liveWidgetViewConfig?.hostsInfo?.isLive = false
        refreshUi()
    }
}
