/*
 * Applies a new stream id in two places: the logger's session event and the live story details
 * that other handlers read streamId from.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class StreamIdUpdateHandler(private val navigationDataListener: NavigationDataListener):
    (String) -> Unit {

    override fun invoke(streamId: String) {

        navigationDataListener.liveLogger?.let {
            // Update session event helper stream id
            it.sessionEventHelper?.let { helper ->
                helper.getSessionEvent().streamId = streamId
            }
        }
        
        // This update runs even without a logger and is skipped only when widgetConfig or
        // liveStoryDet is null.
        navigationDataListener.liveStoryUseCase.widgetConfig?.liveStoryDet?.updateStreamId(streamId)
    }
}
