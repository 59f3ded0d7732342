package glance.render.sdk.utils

import androidx.media3.common.Format

/** What a video player reports to PlayerStatsTracker's flow (PlayerStatsCollector times them). */
internal sealed class PlayerEvent

/** Buffering began, with the format then playing (null when unknown). */
internal data class BufferStarted(val videoDetails: Format?) : PlayerEvent()

/** The player moved to another media item: the per-media timings start again. */
internal object MediaUpdated : PlayerEvent()
