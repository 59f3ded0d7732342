/*
 * Builds the home screen's bottom tab bar. It loads the tab configuration on the IO dispatcher,
 * styles the bar from the gesture helper's config, and gives the tabs manager the view pager, the
 * tab layout and four callbacks. It then starts collecting tab analytics. This class keeps no
 * state of its own: every step reads or writes what the activity owns (its binding, config, view
 * model and tabs manager), and the companion functions route tab events back into the activity.
 */
package com.selrofen.home.presentation.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selrofen.home.data.models.nudge.NudgeAction
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.BottomTab
import glance.internal.sdk.commons.analytics.BottomTabMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BottomTabsSetup(private val activity: GlHomeActivity) {
    /**
     * Must run inside a coroutine; the tabs manager is set up only once the tab response has been
     * fetched, and analytics collection starts only after that setup call.
     */
    suspend fun execute() {
        val tabsResponse = withContext(Dispatchers.IO) {
            activity.fetchBottomTabResponses()
        }
        // These view changes come after withContext returns, so they run in the caller's context
        // rather than on the IO pool.
        activity.binding.bottomBar.setBackgroundResource(activity.gestureHelper.value.tabsBackgroundResource)
        activity.binding.bottomBar.elevation = activity.gestureHelper.value.tabsElevation
        val tabsManager = activity.tabsManager
        tabsManager.setup(
            viewPager = activity.binding.viewPager,
            tabLayout = activity.binding.tabLayout,
            lifecycleOwner = activity,
            tabsConfig = activity.gestureHelper.value,
            homeConfig = tabsResponse,
            onHighLight = { onBottomTabHighlight(activity, it) },
            onAnalytics = { onBottomTabAnalytics(activity, it) },
            onDispatchToChild = { onBottomTabDispatched(activity, it) },
            onTabSelected = { onBottomTabSelected(activity, it) }
        )
        // The divider follows the same isTabsHidden flag as the tab config passed to setup, so it
        // is removed from layout whenever the tabs are hidden.
        if (activity.gestureHelper.value.isTabsHidden) {
            activity.binding.bottomDivider.visibility = View.GONE
        } else {
            activity.binding.bottomDivider.visibility = View.VISIBLE
        }
        // Scope tied to the activity's lifecycle
        activity.lifecycleScope.launch {
            activity.collectTabAnalytics(tabsManager)
        }
    }

    private companion object {
        fun onBottomTabHighlight(
            activity: GlHomeActivity,
            event: AnalyticsEvent
        ) {
            activity.viewModel.updateTabHighlight(event)
            // Each highlight event yields exactly one nudge action: Shown when the event's tab is
            // BottomTab.Highlight, and Hidden for any other tab.
            if (event.tab == BottomTab.Highlight) {
                activity.viewModel.onNudgeAction(NudgeAction.TabHighlight.Shown)
            } else {
                activity.viewModel.onNudgeAction(NudgeAction.TabHighlight.Hidden)
            }
        }

        fun onBottomTabAnalytics(
            activity: GlHomeActivity,
            event: AnalyticsEvent
        ) {
            activity.dispatchTabEvent(event)
        }

        /**
         * Unlike the plain analytics callback, this one also submits the event to the view model's
         * tabEvents after dispatching it, so child listeners receive it too.
         */
        fun onBottomTabDispatched(
            activity: GlHomeActivity,
            event: AnalyticsEvent
        ) {
            activity.dispatchTabEvent(event)
            activity.viewModel.tabEvents.submit(event)
        }

        fun onBottomTabSelected(
            activity: GlHomeActivity,
            event: AnalyticsEvent
        ) {
            // The view model logs the mapped tab name, not the raw tab value.
            activity.viewModel.logTabSelected(BottomTabMapper.toTabName(event.tab))
        }
    }
}
