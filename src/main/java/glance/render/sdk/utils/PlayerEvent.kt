package glance.render.sdk.utils

import androidx.media3.common.Format

/** What a video player reports to PlayerStatsTracker's flow (PlayerStatsCollector times them). */
internal sealed class PlayerEvent

/** Buffering began, with the format then playing (null when unknown). */
internal data class BufferStarted(val videoDetails: Format?) : PlayerEvent()

/** The player moved to another media item: the per-media timings start again. */
internal object MediaUpdated : PlayerEvent()

/** The container format of a video, from its URL (toVideoFormat). */
enum class VideoFormat { DASH, HLS, MP4, UNKNOWN }

fun String.toVideoFormat(): VideoFormat = substringBefore('?').lowercase().let {
    when {
        it.endsWith(".mpd") -> VideoFormat.DASH
        it.endsWith(".m3u8") -> VideoFormat.HLS
        it.endsWith(".mp4") -> VideoFormat.MP4
        else -> VideoFormat.UNKNOWN
    }
}

/** A video's playback stats as a page reports them (onVideoStatsUpdate). */
data class VideoStats(
    val firstFrameTimeStamp: Long,
    val videoFormat: String,
    val bufferDuration: List<Long>,
    val resolutionOnBufferStart: List<Int>,
    val resolutionOnBufferEnd: List<Int>,
    val bitrateOnBufferStart: List<Int>,
    val bitrateOnBufferEnd: List<Int>,
)
