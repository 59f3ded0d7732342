package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.core.live.data.rtmmodel.DynamicLiveRefreshRtmData
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.utils.OBSTogglableViews
import com.dorririx.platform.live.web.ObsBridgeCallback
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import kotlinx.coroutines.flow.FlowCollector

/** The page's view model, which its helpers read. */
val LivePageFragment.livePageViewModelOrThrow get() = navigationViewModel

/** The page's place among the live container's tabs (argument `tabModeIndex`; 0 outside the tabs). */
fun LivePageFragment.getTabModeIndex(): Int = arguments?.getInt("tabModeIndex", 0) ?: 0

/** The stream view in sight hides or shows what the OBS overlay page names, where it shows an OBS stream. */
fun LivePageFragment.toggleOBSView(views: OBSTogglableViews, visible: Boolean) {
    (findViewAt(getSnapHelper().currentPosition) as? ObsBridgeCallback)?.onToggle(views, visible)
}

/** The viewer now follows ([following]) the host of the stream in sight, or no longer does. */
fun LivePageFragment.onFollowStateChanged(following: Boolean) {
    val host = (runCatching { adapter.peek(getSnapHelper().currentPosition) }.getOrNull() as? NavigationWidgetConfig)?.hostId ?: return
    FollowDataSource.followStateFlow.value = FollowDataSource.followStateFlow.value.orEmpty() + (host to following)
}

/** The stream in sight goes back where it was after a sheet over it closed. */
fun LivePageFragment.restoreWidgetScroll() = scrollToPosition(getSnapHelper().currentPosition, false)

/** A stream of the refresh channel went live or ended: the feed loads again. */
class DynamicRefreshCollector(private val page: LivePageFragment) : FlowCollector<DynamicLiveRefreshRtmData> {
    override suspend fun emit(value: DynamicLiveRefreshRtmData) = page.refreshAdapter()
}
