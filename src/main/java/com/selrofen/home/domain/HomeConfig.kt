/*
 * Contract for the home visit's source, analytics session, tab flag and activity-session tracker,
 * whose lifecycle startSession and endSession bracket.
 */
package com.selrofen.home.domain

import com.selrofen.analytics.sdkActivity.ActivitySessionTracker
import glance.internal.sdk.commons.analytics.AnalyticsSession

interface HomeConfig {
    suspend fun trackActivity()
    fun sourceId(): String
    fun analyticsSession(): AnalyticsSession
    fun setTabsEnabled(enabled: Boolean)
    fun activitySessionTracker(): ActivitySessionTracker
    fun startSession()
    fun endSession()
    fun lastSource(): String
    fun setSource(source: String)
}
