/*
 * Holds the current home-screen session and its tab state. end() clears the session and logs how
 * long it lasted from its start time. A second end() with no new session does nothing.
 */
package com.selrofen.analytics.sdkActivity

import android.app.Application
import com.selrofen.home.domain.models.ActivitySessionModel
import com.selrofen.home.domain.models.TabCtaState
import glance.internal.sdk.commons.Logger

/** One visit of the home screen: started with a [session], ended once. */
class ActivitySessionTracker(private val application: Application) {
    var session: ActivitySessionModel.Session? = null
    var tabState: TabCtaState? = null
        private set

    fun sessionId(): String? = session?.sessionId

    fun setTabState(state: TabCtaState) {
        tabState = state
    }

    fun end() {
        val ended = session ?: return
        session = null
        Logger.debug("home session %s ended after %d ms", ended.sessionId, System.currentTimeMillis() - ended.startTime)
    }
}
