/*
 * Contract for picking which of an item's formats playback starts from.
 */
package com.melravo.playercore.adaptive

import androidx.media3.common.Format
import com.melravo.playercore.utils.PlaybackStatus

interface AdaptiveTrackIndexProvider {
    fun getStartIndex(url: String?, formats: List<Format>, status: PlaybackStatus?): Int
}
