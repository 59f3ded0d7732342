package com.dorririx.dorririx_hls_live.hls.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.util.TimestampAdjuster

/**
 * The HLS extractors of a live stream, which hand SEI payloads to [listener]. The segments are
 * read by the default extractors; the SEI user data is not taken out of them yet (README).
 */
class SeiExtractorFactory(val listener: SeiSampleListener) : HlsExtractorFactory {
    private val default = DefaultHlsExtractorFactory()

    override fun createExtractor(
        uri: Uri, format: Format, muxedCaptionFormats: List<Format>?, timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>, sniffingExtractorInput: ExtractorInput, playerId: PlayerId
    ): HlsMediaChunkExtractor =
        default.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, sniffingExtractorInput, playerId)
}
