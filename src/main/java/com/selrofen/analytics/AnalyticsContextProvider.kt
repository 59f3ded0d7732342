package com.selrofen.analytics

import glance.internal.sdk.commons.analytics.AnalyticsContext

/** A host (fragment or activity) whose children report in its analytics session. */
interface AnalyticsContextProvider {
    fun provideAnalyticsContext(): AnalyticsContext?
}
