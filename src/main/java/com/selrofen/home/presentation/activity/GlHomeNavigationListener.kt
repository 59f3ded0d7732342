package com.selrofen.home.presentation.activity

import com.selrofen.analytics.AnalyticsEvents
import glance.internal.sdk.commons.analytics.AnalyticsSource
import glance.ui.sdk.navigation.NavigationListener
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import kotlinx.coroutines.flow.collectLatest

class GlHomeNavigationListener(private val activity: GlHomeActivity) : NavigationListener {

    /**
    * Selects the tab described by the given strategy.
    *
    * @param strategy The deep link strategy that identifies the tab.
    */
    override suspend fun selectTab(strategy: TabDeepLinkStrategy) {
        // collectLatest cancels unfinished selection work on each new emission. Selection runs
        // only while the sheet is expanded, and this call suspends as long as the flow keeps
        // emitting.
        activity.tabsManager.bottomSheetExpanded()
            .collectLatest { isBottomSheetExpanded ->
                if (!isBottomSheetExpanded) return@collectLatest
                // get tab index based on tabType from the strategy
                val tabType = strategy.tabType
                // indexOf returns -1 when targetTab is not in tabType; that index goes on to tabAt
                // as is.
                val index = tabType.indexOf(strategy.targetTab)
                updateSelectedTab(index)
                val tab = activity.tabsManager.tabAt(index)
                // Order matters here: the tab is selected, then analytics and walkthrough are
                // told, then the deep link strategy is applied.
                activity.dispatchAnalyticsEvent(tab)
                activity.viewModel.walkthroughHandler().onTabSelected(tab)
                activity.viewModel.applyDeepLinkStrategy(strategy = strategy)
            }
    }

    /**
     * Finishes the activity.
     */
    override fun exit() {
        activity.finish()
    }

    /**
    * Called when the selected tab should be updated.
    *
    * @param index The index of the tab to be selected in the bottom navigation.
    */
    override fun updateSelectedTab(index: Int) {
        val tab = activity.tabsManager.tabAt(index)
        activity.viewModel.setSelectedTab(tab)
    }

    /**
     * Starts the walkthrough from the lock screen CTA.
     */
    override fun openWalkthrough() {
        activity.viewModel.walkthroughHandler().startWalkthrough("LS_CTA")
    }

    /**
     * Shows the walkthrough UI, if any.
     */
    override fun showWalkthrough(forceShow: Boolean) {
        activity.viewModel.walkthroughHandler().showWalkthrough(forceShow = forceShow)
    }

    /**
     * Called when the bottom sheet is expanded.
     */
    override fun onBottomSheetExpanded() {
        // The session id provider is set before the widget event is tracked.
        activity.viewModel.setSessionIdProvider(activity.sessionIdProvider.value)
        // No event is tracked when widgetEventTracker() returns null.
        activity.viewModel.widgetEventTracker()?.track(
            AnalyticsEvents.Widget.WidgetAnalyticsEvent(
                analyticsSource = AnalyticsSource(0)
            )
        )
    }
}
