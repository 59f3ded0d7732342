package com.dorririx.dorririx_hls_live.hls.hls

import android.media.MediaFormat
import com.google.android.exoplayer2.Format

/**
 * Before each frame is shown, drops the SEI payloads of the controller's cache that belong to
 * frames already shown.
 */
class HlsFrameMetadataListener(private val controller: HlsPlayerControllerImpl) :
    com.google.android.exoplayer2.video.VideoFrameMetadataListener {
    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long, releaseTimeNs: Long, format: Format, mediaFormat: MediaFormat?
    ) {
        val queue = controller.seiCache?.seiQueue ?: return
        while (true) {
            val head = queue.peekFirst() ?: break
            if (head.presentationTimeUs >= presentationTimeUs) break
            queue.pollFirst()
        }
    }
}
