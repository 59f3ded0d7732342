package com.selrofen.app.domain.deactivation.repository

import com.selrofen.app.domain.deactivation.model.AnalyticsEvent

/** Where the deactivation flow's analytics events go. */
interface AnalyticsRepository {
    fun logEvent(name: String, event: AnalyticsEvent)
}
