package com.dorririx.common.utils

import com.dorririx.core.customInjections.roposotracker.DorririxTrackerWrapper

/** The live screens' screen-view and session events, sent through the app tracker. */
class AnalyticsHelper private constructor() {
    @Volatile
    var currentScreen: String? = null
        private set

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
