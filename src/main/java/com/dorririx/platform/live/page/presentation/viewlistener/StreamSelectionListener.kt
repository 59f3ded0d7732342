/*
 * Opens a selected live stream through livePageNavigator and then logs the selection with the same
 * model. Navigation runs first and always; the log call is skipped when logger is null.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.live.attendees.presentation.listeners.LiveStreamSelectionListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class StreamSelectionListener(
    private val livePageViewListener: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener,
) : LiveStreamSelectionListener {
    override fun onLiveStreamSelected(model: LiveChannelStreamIdModel) {
        livePageViewListener.livePageNavigator.openLiveStream(model)
        navigationDataListener.logger?.logLiveStreamSelected(model)
    }
}
