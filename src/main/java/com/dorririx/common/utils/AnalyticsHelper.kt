package com.dorririx.common.utils

import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper

/** The live screens' screen-view and session events, sent through the app tracker. */
class AnalyticsHelper private constructor() {
    @Volatile
    var currentScreen: String? = null
        private set

    /** The deep-link session: its id and the source that opened it (null until a deep link opens the live container). */
    @Volatile
    var sessionId: String? = null
        private set
    @Volatile
    var sessionSource: String? = null
        private set

    /** A deep link opened the live container: a new session from [source]. */
    fun setNewSessionInfo(source: String?) {
        sessionId = java.util.UUID.randomUUID().toString()
        sessionSource = source
    }

    /** The page a deep link opened was made. */
    fun logDeeplinkFragCreated(streamId: String?, fragmentName: String?) {
        DorririxTrackerWrapper.trackEvent("deeplink_frag_created", sessionParams() +
            mapOf("stream_id" to streamId.orEmpty(), "fragment" to fragmentName.orEmpty()))
    }

    /** A page could not be shown (its host is gone). */
    fun logDeeplinkError(message: String?, fragmentName: String?) {
        DorririxTrackerWrapper.trackEvent("deeplink_error", sessionParams() +
            mapOf("error" to message.orEmpty(), "fragment" to fragmentName.orEmpty()))
    }

    /** The live container was released: no screen, no session. */
    fun reset() {
        currentScreen = null
        sessionId = null
        sessionSource = null
    }

    private fun sessionParams(): Map<String, String> =
        mapOf("session_id" to sessionId.orEmpty(), "source" to sessionSource.orEmpty())

    fun logScreenView(screenName: String?) {
        currentScreen = screenName
        DorririxTrackerWrapper.trackEvent("screen_view", mapOf("screen" to screenName.orEmpty()))
    }

    companion object {
        private val helper by lazy { AnalyticsHelper() }

        @JvmStatic
        fun getInstance(): AnalyticsHelper = helper
    }
}
