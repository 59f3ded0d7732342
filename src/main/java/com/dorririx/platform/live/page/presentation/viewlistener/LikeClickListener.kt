/*
 * Logs a like click for the given stream model via the listener's live logger; with no logger set,
 * invoking it does nothing.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class LikeClickListener(private val navigationDataListener: NavigationDataListener) :
    Function1<LiveChannelStreamIdModel, Unit> {
    override fun invoke(liveStoryDet: LiveChannelStreamIdModel) {
        navigationDataListener.liveLogger?.logLikeClick(liveStoryDet)
    }
}
