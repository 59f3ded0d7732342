package com.selrofen.home.domain

/** Keeps the impressions recorded in a session, to report those never flushed. */
interface EventAnalyser {
    fun removeImpression(impressionId: String?, glanceId: String)
    fun recordImpression(impressionId: String, glanceId: String)
    fun recordHighlightImpression(count: Int, highlightId: Long?)
    fun markHighlightUnrecorded(highlightId: Long)
    fun logUnFlushedAnalytics()
    fun removeHighlight(highlightId: Long)
    fun reset()
}
