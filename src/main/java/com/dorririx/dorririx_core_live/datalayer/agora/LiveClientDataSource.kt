package com.dorririx.dorririx_core_live.datalayer.agora

import android.content.Context
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger

/**
 * The live page's realtime client: [init] names the engine's app and the log it reports to. The realtime engine itself
 * (Agora's) is not served: [engine] is a plain stand-in that keeps whether the page has the focus and logs its changes.
 */
class LiveClientDataSource {
    var appId: String? = null
        private set
    private var logger: LiveEventsLogger? = null

    val engine = Engine()

    fun init(context: Context?, appId: String, liveEventsLogger: LiveEventsLogger) {
        this.appId = appId
        logger = liveEventsLogger
        liveEventsLogger.logEvent(EVENT_INIT, appId)
    }

    inner class Engine {
        var hasFocus = true
            private set

        /** The page lost the focus: the engine stops publishing until it is joined again. */
        fun onFocusLost() {
            hasFocus = false
            logger?.logEvent(EVENT_FOCUS_LOST, appId)
        }

        /** The page has the focus again or rejoined: the engine may publish again. */
        fun onFocusGained() {
            hasFocus = true
        }
    }

    private companion object {
        const val EVENT_INIT = 1
        const val EVENT_FOCUS_LOST = 2
    }
}
