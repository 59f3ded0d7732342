/*
 * Loads recorded chat comments in fixed two-minute segments and publishes the ones due at a
 * playback position. setVideoDuration must run first to create the segment keys.
 * getCommentsForReplay then finds the segment holding the position: if it is already loaded it
 * publishes at once, otherwise it launches a read on scope, and requests for the same segment
 * await one shared Deferred. Each loaded segment keeps only comment messages, sorted and shifted
 * to stream-relative time. publishComments then emits a CommentUpdate through segmentUpdate.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.core.gson.GsonParser
import com.dorririx.common.live2.rtmmodel.RtmCommentData
import com.dorririx.common.live2.rtmmodel.RtmMessage
import com.dorririx.dorririx_rtm_live.replays.ReplayCommentReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ReplayCommentDataStore(private val replayReader: ReplayCommentReader) {

    /**
     * 120000 ms per segment.
     */
    private val segmentLength = 2 * 60 * 1000L // in ms

    /**
     * Keys are segment starts in ms from replay start, kept in ascending insertion order, which
     * findSegmentStart and isPositionLoaded rely on; a null value means the segment is not loaded
     * yet.
     */
    private val segmentsMap = mutableMapOf<Long,List<RtmMessage>?>()

    /**
     * Removed when a load yields null, so a later call retries that segment.
     */
    private val segmentJobs = mutableMapOf<Long, Deferred<List<RtmMessage>?>?>()

    /**
     * Must be set before getCommentsForReplay, otherwise no load is launched.
     */
    var scope: CoroutineScope? = null

    val segmentUpdate by lazy {
        MutableStateFlow<CommentUpdate?>(null)
    }

    /** Splits a replay of [durationMs] into its segments, none loaded yet: the starts 0, 2 min, 4 min ... */
    fun setVideoDuration(durationMs: Long) {
        // Only the first call takes effect.
        if (segmentsMap.isNotEmpty()) return
        var start = 0L
        // The do-while always creates key 0, even for a zero duration; 300000 ms gives keys 0,
        // 120000 and 240000.
        do {
            segmentsMap[start] = null
            start += segmentLength
        } while (start < durationMs)
    }

    private suspend fun getCommentFromReader(position: Long, segmentStart: Long, channelId: String, streamId: String, streamStartLs: Long): List<RtmMessage>?  {
        // Inclusive absolute window: segment 120000 with stream start S reads S+120000 to
        // S+239999.
        val startLs = segmentStart + streamStartLs
        val endLs = startLs + segmentLength - 1

        var commentsFromReader: List<String>? = null

        replayReader.eventListener?.onReadStarted()
        try {
            commentsFromReader = replayReader.readComments(
                channelId,
                streamId,
                startLs,
                endLs
            )
        } catch (e: Exception) {
            // Returning null leaves the segment unloaded.
            replayReader.eventListener?.onReadFailed()
            return null
        }

        val commentList = mutableListOf<RtmMessage>()
        commentsFromReader?.forEach {
            replayReader.eventListener?.onCommentRead()

            val msg = GsonParser.fromJson(
                it,
                RtmMessage::class.java
            )
            if (msg != null && msg.data is RtmCommentData) {
                commentList.add(msg)
            }
        }
        commentList.sortBy { it.ts }

        // Converts timestamps to offsets from stream start so they compare directly with playback
        // positions.
        commentList.forEach {
            it.ts = it.ts!! - streamStartLs
        }
        return commentList
    }

    /**
     * If the segment is not loaded, the published comment list is null.
     */
    fun publishComments(seek: Boolean, position: Long, segmentStart: Long, positionLoaded: Boolean) {
        val segmentData = segmentsMap[segmentStart]

        val commentToShow = segmentData?.run {
            // The list is sorted, so with timestamps 5000, 9000 and 15000 and position 10000 this
            // gives index 1, and the first two comments are published; a null timestamp never
            // counts as due.
            indexOfLast { (it.ts ?: Long.MAX_VALUE) <= position }.run {
                if (this == -1) return@run null
                subList(0, this + 1)
            }.run{
                // Walks back one segment at a time down to 0 for the nearest earlier non-empty
                // segment.
                if (isNullOrEmpty()) { // get last comment of prev
                    var prevSegment = segmentStart - segmentLength
                    var prevComment: RtmMessage? = null
                    while(prevSegment >= 0) {
                        val prevSegmentData = segmentsMap[prevSegment]
                        if (!prevSegmentData.isNullOrEmpty()) {
                            prevComment = prevSegmentData.last()
                            break
                        }
                        prevSegment -= segmentLength
                    }
                    // With no earlier comment, the null or empty result is published as is.
                    if (prevComment != null) {
                        mutableListOf(prevComment)
                    }else
                        this
                }else
                    this
            }
        }

        replayReader.eventListener?.onCommentsPublished()

        segmentUpdate.value = CommentUpdate(position, seek, positionLoaded, commentToShow)
    }

    /**
     * Returns silently without a stream start or without segments from setVideoDuration.
     */
    fun getCommentsForReplay(channelId: String, streamId: String, streamStartLs: Long?, currentPosition: Long) {
        if (streamStartLs == null) {
            return
        }
        if (segmentsMap.isEmpty()) {
            return
        }
        val segmentStart = findSegmentStart(currentPosition)
        val segmentData = segmentsMap[segmentStart]


        if (segmentData != null) { // Data for segment is already present
            // seek is true only on this already-loaded path.
            publishComments(true, currentPosition, segmentStart, isPositionLoaded(currentPosition))
            return
        }

        scope?.run {
            launch {
                val segmentJob = segmentJobs[segmentStart]
                // Another caller's load of this segment is awaited instead of being read a second
                // time.
                if (segmentJob != null) {
                    segmentJob.await()
                }else{
                    val job = scope?.async {
                        getCommentFromReader(currentPosition, segmentStart, channelId, streamId, streamStartLs).apply {
                            segmentsMap[segmentStart] = this
                        }
                    }
                    segmentJobs[segmentStart] = job
                    if (job?.await() == null) segmentJobs.remove(segmentStart)
                }
                // Checked after the load so the newly stored segment counts.
                val positionLoaded = isPositionLoaded(currentPosition)
                replayReader.eventListener?.run {
                    segmentsMap.values.forEach { it?.size }
                    onSegmentLoaded()
                }

                publishComments(false, currentPosition, segmentStart, positionLoaded)
            }
        }
    }

    /**
     * Gives the last key not above position, so 250000 maps to 240000; it throws if there are no
     * segments or the position is negative.
     */
    fun findSegmentStart(position: Long) = segmentsMap.keys.toList().last {
        it <= position
    }

    /**
     * True only when the position's segment is the last loaded one: with 0 and 120000 loaded,
     * 130000 gives true and 50000 gives false.
     */
    private fun isPositionLoaded(position: Long): Boolean{
        val segmentStart = findSegmentStart(position)
        val posSegmentIndex = segmentsMap.keys.indexOf(segmentStart)
        val lastLoadedSegmentIndex = segmentsMap.values.withIndex().findLast { it.value != null }

        return if (lastLoadedSegmentIndex != null) {
            posSegmentIndex == lastLoadedSegmentIndex.index
        } else
            false
    }
}
