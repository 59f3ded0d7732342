/*
 * Turns a stream of player events into timing and format statistics written straight onto a shared
 * PlayerStatsTracker. It keeps no state of its own. A play trigger stamps a start time, and
 * BufferStarted and PlayerReady pair up to measure each buffering interval. FirstFrameLoad
 * measures the time since the trigger, and MediaUpdated clears the per-media fields. A buffering
 * duration is recorded only when BufferStarted comes before PlayerReady.
 */
package glance.render.sdk.utils

import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStatsCollector(
    private val tracker: PlayerStatsTracker,
) : FlowCollector<PlayerEvent> {
    override suspend fun emit(value: PlayerEvent) {

        when (value) {
            is VideoPlayTriggered -> {
                Logger.d("${tracker.tag} VideoPlayTriggered")
                tracker.url = value.url
                // Only the first trigger since the last reset sets triggerTime, though url is
                // still overwritten; triggers at 1000 and 1500 keep 1000.
                if (tracker.triggerTime > 0) return
                tracker.triggerTime = System.currentTimeMillis()
            }

            is BufferStarted -> {
                tracker.bufferStartTime = System.currentTimeMillis()
                value.videoDetails?.let {
                    // A height of -1 (media3's Format.NO_VALUE) skips recording and logging, but
                    // bufferStartTime has already been stamped above.
                    if (it.height == -1) return
                    tracker.startHeights.add(it.height)
                    tracker.startBitRates.add(it.bitrate)
                    val resolvedURL = tracker.url?.substringBefore("?")
                    Logger.d("${tracker.tag} Buffer Started at: ${tracker.bufferStartTime}\n" +
                            "Resolution now: ${it.width}x${it.height}\n" +
                            "Bit rate: ${it.bitrate} \t URL: $resolvedURL")
                }
            }

            is PlayerReady -> {
                // A ready event with no pending buffer start is ignored, so each duration pairs
                // with exactly one start.
                if (tracker.bufferStartTime == 0L) return
                // Example: a start at 2000 and ready at 2350 appends 350 to bufferDurations.
                tracker.bufferDuration = System.currentTimeMillis() - tracker.bufferStartTime
                tracker.bufferDurations.add(tracker.bufferDuration)
                value.videoDetails?.let {
                    // This return exits emit, so the two resets below are skipped for a -1 height.
                    if (it.height == -1) return
                    tracker.readyHeights.add(it.height)
                    tracker.readyBitRates.add(it.bitrate)
                    val resolvedURL = tracker.url?.substringBefore("?")
                    Logger.d(
                        "${tracker.tag} PlayerReady: Buffer Ended at: ${tracker.bufferDuration}\n" +
                        " Resolution now: ${it.width}x${it.height} \n"+
                                " Bit rate: ${it.bitrate}" +
                                "\t URL: $resolvedURL"
                    )
                }
                // Clearing the start marks the interval as consumed, so a repeated ready is
                // dropped by the check above.
                tracker.bufferStartTime = 0L
                tracker.bufferDuration = 0L
            }

            is FirstFrameLoad -> {
                // Measured once per tracker: MediaUpdated does not clear firstFrameLoadTime.
                if (tracker.firstFrameLoadTime > 0) return
                // -1 means no trigger was seen; a trigger at 1000 and a frame at 1800 give 800.
                tracker.firstFrameLoadTime =
                    if (tracker.triggerTime > 0) System.currentTimeMillis() - tracker.triggerTime
                    else -1L
                Logger.d("${tracker.tag} FirstFrameLoad: updated at: ${tracker.firstFrameLoadTime}")
            }

            // Clears triggerTime too, so the next VideoPlayTriggered stamps a fresh start for the
            // new media.
            MediaUpdated -> {
                Logger.d("${tracker.tag} MediaUpdated resetting for ${tracker.url}")
                tracker.bufferStartTime = 0L
                tracker.bufferDuration = 0L
                tracker.bufferDurations.clear()
                tracker.startHeights.clear()
                tracker.readyHeights.clear()
                tracker.startBitRates.clear()
                tracker.readyBitRates.clear()
                tracker.url = null
                tracker.triggerTime = 0L
            }
        }
    }

}
