/*
 * Contract for moving between home tabs and back, tab visibility, and widget tracking that can use
 * a session id provider.
 */
package com.selrofen.home.domain

import glance.internal.sdk.commons.SessionIdProvider
import glance.internal.sdk.commons.analytics.WidgetEventTracker

interface HomeNavigator {
    suspend fun trackWidget()
    fun widgetEventTracker(): WidgetEventTracker
    fun setSessionIdProvider(sessionIdProvider: SessionIdProvider)
    fun navigateBack()
    fun navigateToTab()
    fun isTabVisible(): Boolean
    fun navigateTo(sessionId: String?)
    fun resetNavigation()
}
