/*
 * Forwards events from an HLS live controller's source to an optional analytics listener,
 * delegating the rest of LiveStreamSurface to the wrapped surface. setupHlsAnalytics launches a
 * collector that maps buffering, playback error, playback state, metrics and stream info events to
 * the matching listener callbacks. The listener is read per event, so it can be set or replaced
 * after setup, and while it is null events are consumed without effect.
 */
package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.BufferingEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.MetricsEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.PlaybackErrorEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.PlaybackStateEvent
import com.dorririx.dorririx_hls_live.hls.dataSource.StreamInfoEvent
import kotlinx.coroutines.launch

class HlsLiveDataBinding(private val liveStreamSurface: LiveStreamSurface) : LiveStreamSurface by liveStreamSurface {

    var analyticsListener: HlsAnalyticsListener? = null

    fun setupHlsAnalytics(
        hlsLiveController: HlsLiveController?
    ) {

        // Nothing starts if the scope or controller is null, and each call launches another
        // collector, so repeated calls deliver every event once per call.
        coroutineScope?.launch {
            hlsLiveController?.let { hlsController ->
                hlsController.source.events()?.collect { event: RtmEvent ->
                    run {
                        // Other RtmEvent subtypes reach the empty else branch and are dropped.
                        when (event) {
                            is BufferingEvent -> analyticsListener?.onBuffering(event.value)
                            is PlaybackErrorEvent -> analyticsListener?.onPlaybackError(event.error)
                            is PlaybackStateEvent -> analyticsListener?.onPlaybackStateChanged(event.state)
                            is MetricsEvent -> analyticsListener?.onMetrics(
                                event.code.toString(),
                                event.name,
                                event.value
                            )

                            is StreamInfoEvent -> analyticsListener?.onStreamInfo(
                                event.url,
                                event.width,
                                event.height,
                                event.bitrate,
                                event.fps
                            )

                            else -> {}
                        }
                    }
                }
            }
        }

    }
}
