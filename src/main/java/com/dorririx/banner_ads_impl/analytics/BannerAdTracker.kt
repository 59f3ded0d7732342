package com.dorririx.banner_ads_impl.analytics

import android.util.ArrayMap
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent

/** Logs a banner's impression and its start/end to the analytics manager, labelled with the ad kind and source screen. */
class BannerAdTracker(
    private val analyticsManager: AnalyticsManager,
    private val label: String,
    private val source: String?
) {
    fun logImpression(params: ArrayMap<String, String>?) = log("impression", params, mapOf())

    fun logAdState(shown: Boolean, name: String, params: ArrayMap<String, String>?) =
        log(name, params, mapOf("status" to shown.toString()))

    private fun log(name: String, params: ArrayMap<String, String>?, extra: Map<String, String>) {
        analyticsManager.logEvent(CustomEvent(name, label, params.orEmpty() + extra, source))
    }
}
