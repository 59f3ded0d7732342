package com.dorririx.analytics_api.abstractions

/** Sends the stored analytics events to the analytics backend. */
interface AnalyticsEmitter {
    /** Sends up to [limit] batches; true when the store emptied or the limit was reached, false on a failed batch. */
    suspend fun emitEvents(limit: Int): Boolean
}
