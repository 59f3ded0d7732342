/*
 * Rebuilds hostsInfo from hosts, sets the controller's loading state to Loading, and calls
 * refreshUi only after r.e(1000) returns.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import androidx.activity.r
import androidx.compose.foundation.y
import com.dorririx.common.network.NetworkResult

suspend fun LiveStoryContentDataBinding.reStartLiveFlow() {
    liveWidgetViewConfig?.hostsInfo = y.v(liveWidgetViewConfig, hosts)
    liveStoryController?.loadingState?.value = NetworkResult.Loading
    r.e(1000)
    refreshUi()
}
