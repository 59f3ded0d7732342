/*
 * Wraps the default TS payload readers so that only the H.264 stream is read by a reader that
 * copies each PES packet. When the packet ends, the copy is scanned for SEI NAL units and the
 * user-data payloads are handed to the listener. All parsing for playback still goes through
 * ExoPlayer's own H264Reader.
 */
package com.dorririx.dorririx_hls_live.hls.exoplayer

import android.util.SparseArray
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader
import com.google.android.exoplayer2.extractor.ts.H264Reader
import com.google.android.exoplayer2.extractor.ts.PesReader
import com.google.android.exoplayer2.extractor.ts.SeiReader
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader
import com.google.android.exoplayer2.util.NalUnitUtil
import com.google.android.exoplayer2.util.ParsableByteArray
import java.io.ByteArrayOutputStream

/** The TS payload readers of [default], with the H.264 stream read by a reader that also hands out SEI user data. */
class SeiPayloadReaderFactory(
    private val default: TsPayloadReader.Factory,
    private val captionFormats: List<Format>,
    private val listener: SeiSampleListener
) : TsPayloadReader.Factory {
    /**
     * The initial readers (for PAT and similar tables) come unchanged from the default factory.
     */
    override fun createInitialPayloadReaders(): SparseArray<TsPayloadReader> = default.createInitialPayloadReaders()

    /**
     * Only H.264 streams are replaced; every other stream type keeps the default reader.
     */
    override fun createPayloadReader(streamType: Int, esInfo: TsPayloadReader.EsInfo): TsPayloadReader? =
        if (streamType == TsExtractor.TS_STREAM_TYPE_H264) {
            // H264Reader is given allowNonIdrKeyframes and detectAccessUnits set to true, matching
            // the flags in SeiExtractorFactory.
            PesReader(SeiCapturingReader(H264Reader(SeiReader(captionFormats), true, true), listener))
        } else {
            default.createPayloadReader(streamType, esInfo)
        }
}

/**
 * Reads a PES packet's H.264 data through [reader] and, when the packet ends, hands each SEI
 * `user_data_unregistered` payload (after its 16-byte UUID) to [listener] with the packet's time.
 */
class SeiCapturingReader(private val reader: ElementaryStreamReader, private val listener: SeiSampleListener) :
    ElementaryStreamReader {
    /**
     * Holds the current PES packet's bytes until packetFinished scans them.
     */
    private val packet = ByteArrayOutputStream()
    private var packetTimeUs = 0L

    /**
     * A seek drops any partial packet so old bytes are not scanned with the next packet.
     */
    override fun seek() {
        packet.reset()
        reader.seek()
    }

    override fun createTracks(extractorOutput: ExtractorOutput, idGenerator: TsPayloadReader.TrackIdGenerator) =
        reader.createTracks(extractorOutput, idGenerator)

    /**
     * The packet's time is kept so each SEI payload reports the time of the packet it came from.
     */
    override fun packetStarted(pesTimeUs: Long, flags: Int) {
        packet.reset()
        packetTimeUs = pesTimeUs
        reader.packetStarted(pesTimeUs, flags)
    }

    override fun consume(data: ParsableByteArray) {
        // The bytes are copied before reader.consume, which moves the array's position; after it,
        // bytesLeft would be 0.
        packet.write(data.data, data.position, data.bytesLeft())
        reader.consume(data)
    }

    override fun packetFinished() {
        // The wrapped reader finishes first, so playback parsing does not depend on the SEI scan.
        reader.packetFinished()
        val bytes = packet.toByteArray()
        packet.reset()
        // Walks the three-byte 00 00 01 start codes; each NAL runs to the next start code or to
        // the packet's end.
        var start = nextStartCode(bytes, 0)
        while (start >= 0) {
            val nalStart = start + 3
            val next = nextStartCode(bytes, nalStart)
            val nalEnd = if (next < 0) bytes.size else next
            // The NAL type is the low 5 bits of the first byte. Example: 00 00 01 06 … puts
            // nalStart at 3, and 0x06 & 0x1F = 6 marks an SEI unit.
            if (nalStart < nalEnd && (bytes[nalStart].toInt() and 0x1F) == NAL_SEI) {
                // The one-byte NAL header is dropped. Each SEI unit gets a fresh array, so the
                // listener gets a buffer no later NAL reuses.
                readSei(bytes.copyOfRange(nalStart + 1, nalEnd))
            }
            start = next
        }
    }

    /** SEI messages: type and size each a run of 0xFF bytes plus one; type 5 is user data with a UUID first. */
    private fun readSei(nal: ByteArray) {
        // Removes emulation-prevention bytes in place; only the first length bytes are valid
        // afterwards.
        val length = NalUnitUtil.unescapeStream(nal, nal.size)
        var pos = 0
        // Stops at the 0x80 trailing-bits byte or at the data's end.
        while (pos < length && (nal[pos].toInt() and 0xFF) != RBSP_STOP) {
            var type = 0
            // Example: type bytes FF 05 give 255 + 5 = 260.
            while (pos < length && (nal[pos].toInt() and 0xFF) == 0xFF) { type += 255; pos++ }
            if (pos >= length) return
            type += nal[pos++].toInt() and 0xFF
            var size = 0
            while (pos < length && (nal[pos].toInt() and 0xFF) == 0xFF) { size += 255; pos++ }
            if (pos >= length) return
            size += nal[pos++].toInt() and 0xFF
            // A payload that runs past the data ends the scan; no partial payload is handed out.
            if (pos + size > length) return
            if (type == SEI_USER_DATA_UNREGISTERED && size > UUID_SIZE) {
                // The listener gets the payload after its 16-byte UUID: offset pos + 16 and length
                // size - 16. A size of 16 or less has no data and is skipped.
                listener.onSeiSample(NAL_SEI, size - UUID_SIZE, nal, pos + UUID_SIZE, packetTimeUs)
            }
            pos += size
        }
    }

    /**
     * Returns the index of the next 00 00 01 at or after from, or -1. For a four-byte 00 00 00 01
     * it returns the index of the second zero.
     */
    private fun nextStartCode(bytes: ByteArray, from: Int): Int {
        var i = from
        while (i + 2 < bytes.size) {
            if (bytes[i].toInt() == 0 && bytes[i + 1].toInt() == 0 && bytes[i + 2].toInt() == 1) return i
            i++
        }
        return -1
    }

    /**
     * H.264 SEI NAL type, SEI payload type for unregistered user data, its UUID length, and the
     * RBSP stop byte.
     */
    private companion object {
        const val NAL_SEI = 6
        const val SEI_USER_DATA_UNREGISTERED = 5
        const val UUID_SIZE = 16
        const val RBSP_STOP = 0x80
    }
}
