/*
 * Gathers playback timing and video format statistics into a shared PlayerStatsTracker as player
 * events are collected from a flow. A play trigger stores the URL and start time. The first frame
 * turns that start time into a load latency. Buffer start and end events measure each stall and
 * record heights and bitrates. A media update clears the per-video state. The tracker is changed
 * in place, so the results depend on events arriving in the order play, first frame, then buffers.
 */
package glance.render.sdk.utils

import androidx.compose.animation.core.f
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class VideoStatsCollector(private val tracker: PlayerStatsTracker) :
    FlowCollector<PlayerEvent> {

    override suspend fun emit(value: PlayerEvent) {
        when (value) {
            is PlayTriggeredEvent -> {
                Logger.log("${tracker.tag} VideoPlayTriggered")
                tracker.videoUrl = value.url
                // Only the first trigger since the last reset sets the start time, so later
                // triggers for the same media keep the earliest timestamp.
                if (tracker.videoPlayStartTime > 0) return
                tracker.videoPlayStartTime = System.currentTimeMillis()
            }

            is FirstFrameLoadEvent -> {
                if (tracker.firstFrameLoadTime > 0) return
                // Latency is measured in milliseconds from the play start: a start of 1000 and a
                // current time of 1450 give 450, while -1 marks a first frame seen without a
                // recorded start.
                tracker.firstFrameLoadTime = if (tracker.videoPlayStartTime > 0) {
                    (System.currentTimeMillis() - tracker.videoPlayStartTime)
                } else {
                    -1
                }
                // Zeroing the buffer start makes the next BufferEndedEvent return early, so
                // buffering before the first frame is not counted as a stall.
                tracker.bufferStartTime = 0
                Logger.log("${tracker.tag} FirstFrameLoad: updated at: ${tracker.firstFrameLoadTime}")
            }

            is BufferStartedEvent -> {
                tracker.bufferStartTime = System.currentTimeMillis()
                val videoFormat = value.format
                videoFormat?.apply {
                    // Because apply is inline, this return leaves emit entirely; a height of -1
                    // skips recording and logging, while the buffer start time set above is kept.
                    if (height == -1) return
                    tracker.startHeights.add(height)
                    tracker.startBitrates.add(bitrate)
                    ("${tracker.tag} Buffer Started at: ${tracker.bufferStartTime}" +
                            "\nResolution now: ${width}x${height}" +
                            "\nBit rate: ${bitrate} " +
                            "\t URL: ${tracker.videoUrl?.let { f.U(it) }}")
                        .apply {
                            Logger.log(this)
                        }
                }
            }

            is BufferEndedEvent -> {
                // Zero means no buffer period is open, so an end without a matching start is
                // ignored.
                if (tracker.bufferStartTime == 0L) return
                val currentTimeMillis = System.currentTimeMillis()
                tracker.bufferDuration = (currentTimeMillis - tracker.bufferStartTime)
                tracker.bufferDurations.add(tracker.bufferDuration)
                val videoFormat = value.format
                videoFormat?.apply {
                    // This return also exits emit before the reset below, so bufferStartTime and
                    // bufferDuration keep their values for this event.
                    if (height == -1) return
                    tracker.endHeights.add(height)
                    tracker.endBitrates.add(bitrate)
                    Logger.log(
                        "${tracker.tag} PlayerReady: Buffer Ended at: ${tracker.bufferDuration}" +
                                "\n Resolution now: ${width}x${height} \n Bit rate: ${bitrate}" +
                                "\t URL: ${tracker.videoUrl?.let { f.U(it) }}"
                    )
                }
                // Closing the period makes a repeated end event fall into the zero check above.
                tracker.bufferStartTime = 0
                tracker.bufferDuration = 0
            }

            MediaUpdatedEvent -> {
                // The URL, start time and all lists are cleared, but firstFrameLoadTime is not, so
                // a later first frame still returns early at its check.
                Logger.log(tracker.tag + " MediaUpdated resetting for " + tracker.videoUrl)
                tracker.bufferStartTime = 0
                tracker.bufferDuration = 0
                tracker.bufferDurations.clear()
                tracker.startHeights.clear()
                tracker.endHeights.clear()
                tracker.startBitrates.clear()
                tracker.endBitrates.clear()
                tracker.videoUrl = null
                tracker.videoPlayStartTime = 0
            }
        }
    }

}
