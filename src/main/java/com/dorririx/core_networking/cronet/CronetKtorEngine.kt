/*
 * Runs Ktor requests through a supplied CronetEngine by turning each HttpRequestData into a Cronet
 * UrlRequest and suspending until CronetResponseCallback resumes the coroutine. One fixed thread
 * pool, sized from config.threadCount, is Cronet's callback and upload executor and also the
 * engine's coroutine dispatcher. The response body is collected in memory. Empty and byte-array
 * bodies are sent, while read-channel, write-channel and protocol-upgrade bodies throw
 * IllegalStateException before the request starts.
 */
package com.dorririx.core_networking.cronet

import android.app.Application
import android.content.Context
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.callContext
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import java.io.ByteArrayOutputStream
import java.nio.channels.Channels
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import org.chromium.net.CronetEngine
import org.chromium.net.UploadDataProviders

/**
 * Implementation of [HttpClientEngine] using the [CronetEngine] network library.
 * To create [CronetKtorEngine] instance, you should pass an [Application] and a [CronetEngine]:
 * ```
 * val cronetHttpClient = HttpClient(CronetKtorEngine(application, cronetEngine))
 * ```
 */
class CronetKtorEngine(appContext: Application, private val cronetEngine:CronetEngine) : HttpClientEngineBase("brown-netwon.cronet") {
    private val context: Context = appContext

    override val config: CronetEngineConfig = CronetEngineConfig()

    /**
     * Because the pool is lazy, threadCount is read only once, when the executor or dispatcher is
     * first used, so later config changes do not resize it.
     */
    private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(config.threadCount) }

    override val dispatcher: CoroutineDispatcher by lazy { executor.asCoroutineDispatcher() }

    @InternalAPI
    override suspend fun execute(data: HttpRequestData): HttpResponseData {
        val callContext = callContext()
        return suspendCancellableCoroutine { continuation ->

            val requestTime = GMTDate()
            // Holds the whole response body in memory; the callback receives both this stream and
            // a channel that writes into it.
            val outputStream = ByteArrayOutputStream()

            val response = CronetResponseCallback(this, continuation, requestTime, callContext,
                Channels.newChannel(outputStream), outputStream)

            val url = data.url.toString()
            val urlRequest = cronetEngine.newUrlRequestBuilder(url, response, executor).apply {

                this.setHttpMethod(data.method.value)

                // flattenEntries yields one pair per value, so a header with several values is
                // added once per value.
                for (header in data.headers.flattenEntries()) {
                    addHeader(header.first, header.second)
                }

                val uploadDataProvider = when (val body = data.body) {
                    is OutgoingContent.NoContent -> null
                    is OutgoingContent.ReadChannelContent -> throw IllegalStateException(
                        "UnsupportedContentType $body"
                    )
                    is OutgoingContent.WriteChannelContent -> throw IllegalStateException(
                        "UnsupportedContentType $body"
                    )
                    is OutgoingContent.ByteArrayContent -> UploadDataProviders.create(body.bytes())
                    is OutgoingContent.ProtocolUpgrade -> throw IllegalStateException(
                        "UnsupportedContentType $body"
                    )
                }
                // The upload provider runs on the same executor as the request callbacks.
                uploadDataProvider?.let { setUploadDataProvider(it, executor) }

                // When the body declares any content type, Content-Type is sent as
                // that declared type.
                if (data.body.contentType != null){
                    addHeader(
                        HttpHeaders.ContentType,
                        data.body.contentType.toString(),
                    )
                }
            }.build()
            urlRequest.start()
          // The handler is registered after start, so a later cancellation also cancels the Cronet
          // request; if the coroutine is already cancelled by then, the handler runs at once.
          continuation.invokeOnCancellation { urlRequest.cancel() }

        }
    }
}
