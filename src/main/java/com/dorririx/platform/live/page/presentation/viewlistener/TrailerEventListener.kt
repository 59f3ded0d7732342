/*
 * Forwards trailer start, stop and click callbacks unchanged to the logger's trailerHelper. If the
 * logger from NavigationDataListener or its trailer helper is null, the callback is dropped
 * without logging.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.trailer.data.models.TrailerData
import com.dorririx.platform.live.trailer.presentation.listeners.TrailerListener

internal class TrailerEventListener(
    private val navigationDataListener: NavigationDataListener
) : TrailerListener {

    /**
     * The auto-trailer flag here, and the stop reason below, are passed straight to the helper
     * with no checks.
     */
    override fun onTrailerStarted(model: TrailerData, isAutoTrailer: Boolean) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            it.trailerHelper?.logTrailerStarted(model, isAutoTrailer)
        }
    }

    override fun onTrailerStopped(model: TrailerData, reason: String?) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            it.trailerHelper?.logTrailerStopped(model, reason)
        }
    }

    override fun onTrailerClicked(trailerData: TrailerData) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.let {
            it.trailerHelper?.logTrailerClicked(trailerData)
        }
    }
}
