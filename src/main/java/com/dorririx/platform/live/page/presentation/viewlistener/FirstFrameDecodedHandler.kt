/*
 * Runs when the first frame is decoded: it records a frame load on the session event helper, if
 * there is one, and then the first frame on the performance tracker.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class FirstFrameDecodedHandler(private val navigationDataListener: NavigationDataListener):
    (Int) -> Unit {

    /**
     * The Int argument is ignored, and nothing is recorded without a liveLogger.
     */
    override fun invoke(value: Int) {
        navigationDataListener.liveLogger?.let { 
            it.sessionEventHelper?.let { helper ->
                helper.recordFrameLoad()
            }
            it.getPerformanceTracker().recordFirstFrame()
        }
    }
}
