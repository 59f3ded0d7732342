/*
 * Builds the HTTP data source that fetches HLS content. When a CronetEngine was supplied it builds
 * a Cronet-backed source, and otherwise a default HTTP source with a URL-encoded user agent. In
 * both cases the given stats object is attached as a transfer listener before the source is
 * returned. The executor is created only when the first Cronet source is built, and every later
 * Cronet source reuses it.
 */
package com.dorririx.dorririx_hls_live.hls.cronet

import android.content.Context
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.dorririx.dorririx_hls_live_api.hls.HlsDataSourceProvider
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerStats
import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger
import com.google.android.exoplayer2.ext.cronet.CronetDataSource
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.chromium.net.CronetEngine

class HlsDataSourceProviderImp(
    val context: Context,
    val cronetEngine: CronetEngine?,
    logger: PlayerDebugLogger?
) :
    HlsDataSourceProvider {

        /**
         * A cached pool creates threads on demand and reuses idle ones, and it is shared by all
         * Cronet sources from this provider.
         */
        private val executorService: ExecutorService by lazy {
            Executors.newCachedThreadPool()
        }

        override fun createDataSource(hlsTransferListenerImp: HlsPlayerStats): BaseDataSource {
            return (if (cronetEngine != null)
                CronetDataSource(cronetEngine, executorService)
            else {
                // The user agent built from the context and package name is URL-encoded as UTF-8,
                // so characters not allowed in a URL are percent-encoded.
                DefaultHttpDataSource(
                    URLEncoder.encode(
                        Util.getUserAgent(
                            context,
                            context.packageName
                        ),
                        Charsets.UTF_8.name()
                    ) ?: "Unknown"
                )
            }).apply { addTransferListener(hlsTransferListenerImp) }
        }
    }
