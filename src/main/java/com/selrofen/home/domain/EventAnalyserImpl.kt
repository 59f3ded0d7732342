/*
 * Tracks highlight and glance impressions that were started but not yet confirmed, keyed by id in
 * concurrent maps. Entries are removed once their event is logged. logUnFlushedAnalytics reports
 * each leftover entry as an exception and then clears both maps.
 */
package com.selrofen.home.domain

import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

internal class EventAnalyserImpl(
    private val coroutineScope: CoroutineDispatcher,
) : EventAnalyser {

    private val impressionMap: ConcurrentHashMap<String, String> by lazy { ConcurrentHashMap<String, String>() }
    private val highlightMap: ConcurrentHashMap<Long?, Int> by lazy { ConcurrentHashMap<Long?, Int>() }

    override fun removeImpression(impressionId: String?, glanceId: String) {
        // A null id can never be a key here, so it is ignored. glanceId plays no part in removal.
        if (impressionId == null) return
        impressionMap.remove(impressionId)
    }

    override fun recordImpression(impressionId: String, glanceId: String) {
        impressionMap[impressionId] = glanceId
    }

    override fun recordHighlightImpression(count: Int, highlightId: Long?) {
        if (highlightId == null) return
        highlightMap[highlightId] = count
    }

    override fun markHighlightUnrecorded(highlightId: Long) {
        // A value of -1 keeps the highlight in the map, so it is still reported, with count -1, as
        // unflushed.
        highlightMap[highlightId] = -1
    }


    override fun logUnFlushedAnalytics() {
        GlobalScope.launch(coroutineScope) {
            highlightMap.forEach { (hlId, count) ->
                Logger.logException(Exception("Highlight Impression not recorded for hlId $hlId count $count"))
            }
            impressionMap.forEach { (impr, gId) ->
                Logger.logException(Exception("Glance Impression not recorded for impId $impr gId $gId"))
            }
            // This runs after both loops in the same coroutine. An entry added after the iteration
            // passes it but before the clear is dropped without being logged.
            reset()
        }
    }

    override fun removeHighlight(highlightId: Long) {
        highlightMap.remove(highlightId)
    }

    override fun reset() {
        highlightMap.clear()
        impressionMap.clear()
    }
}
