/*
 * Sends locally stored analytics events to a server in batches. emitEvents repeatedly pulls
 * pending events from the store and hands each batch to sendEventToServer. It deletes a batch's
 * rows only after that batch's send succeeds, so a failed send leaves them stored for a later
 * call. sendEventToServer builds a JSON POST from the config's host and path segments plus the
 * network client's settings, tells the client's request listener about the outcome, and turns
 * failures into false instead of throwing. A mutex held in the companion object makes emitEvents
 * calls on any Emitter run one at a time.
 */
package com.dorririx.analytics_imp.emitter

import co.touchlab.kermit.Logger
import com.dorririx.analytics_api.abstractions.AnalyticsEmitter
import com.dorririx.analytics_api.abstractions.AnalyticsExceptionReporting
import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.dorririx.analytics_imp.data.StoredEvent
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.analytics_imp.emitter.parser.EventDataParser
import com.dorririx.core_networking.KtorNetworkError
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkResult
import com.dorririx.core_networking.dataMocking.MockData
import com.dorririx.lib_serialization.AppSerializer
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.util.toMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.encodeToString

class Emitter (
    private val networkClient: NetworkClient,
    private val config: AnalyticsConfig?,
    private val analyticsSession: AnalyticsSession,
    private val eventStore: EventStoreHelper,
    private val eventDataParser: EventDataParser,
    private val serializer: AppSerializer,
    private val exceptionReporter: AnalyticsExceptionReporting
): AnalyticsEmitter {
    companion object {
        private val sendMutex = Mutex()
    }

    /**
     * limit counts batches, not events: with limit 3 and five batches pending, three are sent and
     * true is returned with the rest still stored; a limit of zero or less returns true without
     * reading the store.
     */
    override suspend fun emitEvents(limit: Int): Boolean {

        // The lock is taken before try, so finally unlocks only a mutex this call actually holds.
        sendMutex.lock()
        try {
            var sendCount=0
            while (sendCount<limit){
                val events = eventStore.getPendingEvents()
                if (events.isEmpty()) {
                    return true  // store is empty
                }
                val success = sendEventToServer(events)
                if (!success) {
                    return false
                }
                // A null id throws here, and finally still releases the mutex.
                val ids = events.map { it.id!! }
                // Rows are deleted only after the server accepted them; if this delete fails after
                // a successful post, the same events are read and sent again by the next loop or
                // call.
                eventStore.dao.deleteByIds(ids)
                sendCount++
            }
            return true
        }
        finally { sendMutex.unlock() }
    }

    /**
     * Returns true only when the request completes without an exception; a missing host, a parse
     * or serialisation error, or a network error all give false.
     */
    suspend fun sendEventToServer(list: List<StoredEvent>): Boolean {

        // The local copy lets the nullable property be smart-cast after the null check.
        val config = config
        if (config == null || config.host() == null) {
            exceptionReporter.report(Exception("sendEventToServer - Uri host null"))
            return false
        }
        list.forEach { rec -> Logger.a("rna-analytics : -emit-${rec.name} data - ${rec.data}") }

        return try {
            val data = eventDataParser.parse(list)
            val configHost = config.host()
            val segments = config.segments() ?: listOf()
            val body = serializer.json.encodeToString(data)
            val sessionHeaders = analyticsSession.sessionHeaders()
            val mockResponseWithCode = networkClient.networkConfig
            val host = configHost ?: mockResponseWithCode?.host
            // session headers are only merged in when the mock response carries headers
            val requestHeaders = mockResponseWithCode?.defaultHeaders?.toMutableMap()?.apply { putAll(sessionHeaders) }
            // Port and protocol come only from the network config; without it the URL uses HTTPS
            // on its default port.
            val port = mockResponseWithCode?.port

            val result = try {
                val response = networkClient.clientNew.httpClient.post {
                    url {
                        protocol = mockResponseWithCode?.protocol ?: URLProtocol.HTTPS
                        // Throwing inside the builder is caught by the inner catch below and
                        // becomes a NetworkResult.Error.
                        this.host = host ?: throw Exception("Host can't be null")
                        port?.let { this.port = it }
                        appendPathSegments(segments)
                    }
                    headers {
                        requestHeaders?.forEach { (key, value) -> append(key, value) }
                    }
                    setBody<Any>(body)
                    contentType(ContentType.Application.Json)
                }

                val rawBody = response.body<String>()
                // Multi-valued headers keep only their first value.
                val responseHeaders = response.headers.toMap().mapValues { it.value.first() }
                networkClient.requestListener?.onResponse(
                    URLProtocol.HTTPS.name, segments, HttpMethod.Post.value,
                    requestHeaders ?: mapOf(), responseHeaders, rawBody
                )
                NetworkResult.Success(MockData(rawBody, responseHeaders))

            } catch (e: Exception) {
                Logger.a("NetworkClientNew failure ${e.message}")
                // On failure the listener gets empty response headers and a null body.
                networkClient.requestListener?.onResponse(
                    URLProtocol.HTTPS.name, segments, HttpMethod.Post.value,
                    requestHeaders ?: mapOf(), mapOf(), null
                )
                NetworkResult.Error(KtorNetworkError(e))
            }

            if (result is NetworkResult.Success<*>) {
                true
            } else {
                exceptionReporter.report(Exception("RNA-emit Error - response failed $result"))
                false
            }
        } catch (e: Exception) {
            // Cancellation is not reported as an analytics error, but the call still returns
            // false.
            if (e !is CancellationException) exceptionReporter.report(e)
            Logger.a("rna-analytics : RNA-emit Error $e")
            false
        }
    }
}
