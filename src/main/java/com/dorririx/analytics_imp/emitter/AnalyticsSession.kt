package com.dorririx.analytics_imp.emitter

import com.dorririx.core.auth.AuthTokenManager

/** The user's session as the analytics backend knows it: each upload carries the live session's token pair. */
class AnalyticsSession {
    suspend fun sessionHeaders(): Map<String, String> = AuthTokenManager.getHeaders()
}
