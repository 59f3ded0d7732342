package com.dorririx.platform.live.page.domain.datalistener

import com.dorririx.platform.live.page.domain.LiveImp
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.platform.navigation.domain.datalistener.NavigationDataListenerImp

/** The live feed's data as the page reads it: the stream in sight, its host and its position in the feed. */
class NavigationDataListener : NavigationDataListenerImp() {
    private var inSight: () -> Pair<Int, NavigationWidgetConfig?> = { 0 to null }

    /** The page's analytics session, which the listener pieces log through; none before the page sets it. */
    var liveLogger: LiveImp? = null

    /** The follow taps go to the same session. */
    override val navigationLogger get() = liveLogger

    /** The page's feed: the position in sight and the stream there. */
    fun attach(source: () -> Pair<Int, NavigationWidgetConfig?>) {
        inSight = source
    }

    fun currentStreamId(): String? = inSight().second?.id

    fun currentHostId(): String? = inSight().second?.hostId

    fun currentStreamPosition(): Int = inSight().first
}
