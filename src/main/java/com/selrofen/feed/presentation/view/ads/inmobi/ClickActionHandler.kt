/*
 * Handles clicks on the banner ad: each click either goes through at once or is stored in the
 * shared Compose state so a composable can finish it later, after an unlock.
 */
package com.selrofen.feed.presentation.view.ads.inmobi

import android.content.Context
import androidx.compose.foundation.gestures.d
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.AdViewData
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.inmobi.ads.containers.ClickAction
import com.inmobi.ads.containers.ClickActionListener

internal class ClickActionHandler(
    private val context: Context
    , private val clickAction: MutableState<ClickAction?>
    , private val viewData: AdViewData
    , private val homeViewModel: HomeViewModel
) : ClickActionListener {
    override fun onClick(action: ClickAction) {
        // When d.o(context) is true, the action is kept and the current tab is first written into
        // the unlock analytics data, so the unlock flow reports where the click came from.
        val result = if (d.o(context)) {
            // The click is held back until the unlock flow completes
            viewData.unlockInfo.analyticsData.tabName = homeViewModel.getNavigationState().currentTab
            action
        } else {
            // Otherwise the click goes ahead now and null is stored, so no unlock step is shown.
            action.proceed()
            null
        }
        clickAction.value = result
    }
}
