// Stand-in for ExoPlayer's Cronet extension data source (extension-cronet, not served by Maven
// Central): reads a DataSpec's URL over the Cronet engine's HttpURLConnection.
package com.google.android.exoplayer2.ext.cronet

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import org.chromium.net.CronetEngine

/**
 * Reads a DataSpec over the engine's HttpURLConnection; the executor goes unused, whereas the
 * library's source runs Cronet UrlRequest callbacks on it.
 */
class CronetDataSource(private val engine: CronetEngine, @Suppress("unused") private val executor: Executor) :
    BaseDataSource(true) {
    private var connection: HttpURLConnection? = null
    private var input: InputStream? = null
    private var uri: Uri? = null
    private var left = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        // Always a GET: the DataSpec's HTTP method and body are ignored, unlike the library.
        val conn = engine.openConnection(URL(dataSpec.uri.toString())) as HttpURLConnection
        if (dataSpec.position > 0 || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            conn.setRequestProperty("Range", "bytes=${dataSpec.position}-$end")
        }
        dataSpec.httpRequestHeaders.forEach { (k, v) -> conn.setRequestProperty(k, v) }
        if (conn.responseCode !in 200..299) throw IOException("HTTP ${conn.responseCode} for ${dataSpec.uri}")
        connection = conn
        input = conn.inputStream
        left = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else conn.contentLengthLong.takeIf { it >= 0 } ?: C.LENGTH_UNSET.toLong()
        transferStarted(dataSpec)
        return left
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (left == 0L) return C.RESULT_END_OF_INPUT
        val want = if (left == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), left).toInt()
        val n = input?.read(buffer, offset, want) ?: return C.RESULT_END_OF_INPUT
        if (n < 0) return C.RESULT_END_OF_INPUT
        if (left != C.LENGTH_UNSET.toLong()) left -= n
        bytesTransferred(n)
        return n
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        try {
            input?.close()
        } finally {
            connection?.disconnect()
            if (input != null) transferEnded()
            input = null
            connection = null
            uri = null
        }
    }
}
