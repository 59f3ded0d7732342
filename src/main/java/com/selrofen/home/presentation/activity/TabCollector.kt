/*
 * For each analytics event, records it with the tracker and then rebinds the tabs. It passes the
 * view pager, tab layout, event and gesture helper value.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.home.presentation.tabs.TabsManager
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TabCollector(private val activity: GlHomeActivity, private val tabsManager: TabsManager) : FlowCollector<AnalyticsEvent> {
    override suspend fun emit(value: AnalyticsEvent) {
        // Tracking runs before binding, so the event is recorded even if binding throws.
        activity.viewModel.analyticsTracker.track(value)
        tabsManager.bindTabs(
            activity.binding.viewPager,
            activity.binding.tabLayout,
            value,
            activity.gestureHelper.value
        )
    }
}
