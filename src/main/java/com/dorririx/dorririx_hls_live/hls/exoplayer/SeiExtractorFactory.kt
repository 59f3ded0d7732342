/*
 * Picks the extractor for each HLS segment by its URL. Segments whose path ends in .ts are read by
 * a TS extractor whose H.264 payloads go through the SEI capturing reader. All other segments are
 * read by the default extractor factory, which receives every argument unchanged.
 */
package com.dorririx.dorririx_hls_live.hls.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.source.hls.BundledHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.util.TimestampAdjuster

/**
 * The HLS extractors of a live stream. MPEG-TS segments are read by a TS extractor whose H.264
 * reader also hands each SEI user-data payload to [listener]; other segments go to the default
 * extractors.
 */
class SeiExtractorFactory(val listener: SeiSampleListener) : HlsExtractorFactory {
    /**
     * Handles every segment that is not .ts.
     */
    private val default = DefaultHlsExtractorFactory()

    override fun createExtractor(
        uri: Uri, format: Format, muxedCaptionFormats: List<Format>?, timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>, sniffingExtractorInput: ExtractorInput, playerId: PlayerId
    ): HlsMediaChunkExtractor {
        // Only the path's last segment is checked, case-insensitively. For example, "seg1.TS" with
        // any query string is TS, while a null segment or ".m4s" goes to the default factory.
        if (uri.lastPathSegment?.endsWith(".ts", ignoreCase = true) != true) {
            return default.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, sniffingExtractorInput, playerId)
        }
        // Null caption formats become an empty list, used by both the default readers and the SEI
        // reader.
        val captions = muxedCaptionFormats ?: emptyList()
        // Non-IDR keyframes are allowed and access units are detected, so streams without IDR
        // frames can still seek and start.
        val payloadReaders = SeiPayloadReaderFactory(
            DefaultTsPayloadReaderFactory(
                DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES or DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS,
                captions
            ),
            captions,
            listener
        )
        // HLS mode with the segment's timestamp adjuster keeps timestamps continuous across
        // segments.
        return BundledHlsMediaChunkExtractor(TsExtractor(TsExtractor.MODE_HLS, timestampAdjuster, payloadReaders), format, timestampAdjuster)
    }
}
