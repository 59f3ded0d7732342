/*
 * Handles a stream choice by switching the live page navigator to the chosen channel and stream
 * first, then logging the change when a logger exists. Logging is skipped without a logger, but
 * the switch still happens.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.live.page.presentation.viewlistener.StreamSelectionListener
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class RecordedLiveChannelListener(
    private val livePageViewListenerImp: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener
) : StreamSelectionListener {
    override fun onLiveStreamSelected(channelStreamData: LiveChannelStreamIdModel) {
        livePageViewListenerImp.livePageNavigator.switchChannelStream(channelStreamData)
        navigationDataListener.logger?.logStreamChange(channelStreamData)
    }

}
