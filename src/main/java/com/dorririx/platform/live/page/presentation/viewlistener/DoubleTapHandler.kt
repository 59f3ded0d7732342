/*
 * Function object that forwards the channel and stream model of a double tap to the logger's
 * onDoubleTap, and does nothing when NavigationDataListener has no liveLogger.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class DoubleTapHandler(private val navigationDataListener: NavigationDataListener):
    (LiveChannelStreamIdModel) -> Unit {

    override fun invoke(model: LiveChannelStreamIdModel) {
        navigationDataListener.liveLogger?.onDoubleTap(model)
    }
}
