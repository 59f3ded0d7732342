package com.dorririx.surface.lockscreenInjector.analytics

import android.content.Context
import android.util.Log
import com.dorririx.analytics_api.abstractions.AnalyticsEmitter
import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.analytics_imp.emitter.AnalyticsSession
import com.dorririx.analytics_imp.emitter.Emitter
import com.dorririx.analytics_imp.emitter.parser.EventDataParser
import com.dorririx.core.util.NetworkUtils
import com.dorririx.core_networking.NetworkClient
import com.dorririx.core_networking.NetworkConfig
import com.dorririx.core_networking.NetworkEngine
import com.dorririx.lib_serialization.AppSerializer
import io.ktor.http.URLProtocol
import io.ktor.http.Url

/**
 * Sets up the live modules' analytics upload inside the lock-screen app: the emitter that posts the stored events
 * to the live backend (its base URL from the setting [NetworkUtils.BASE_URL_PROPERTY]). Answers false while no
 * backend is set; the emitter is built once.
 */
class AnalyticsInitHelper(private val context: Context) {

    fun initialize(): Boolean {
        emitter?.let { return true }
        val baseUrl = System.getProperty(NetworkUtils.BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() } ?: return false
        val url = Url(baseUrl)
        val networkConfig = object : NetworkConfig {
            override val protocol: URLProtocol = url.protocol
            override val host: String = url.host
            override val port: Int = url.port
            override val defaultHeaders: Map<String, String> = emptyMap()
        }
        val config = object : AnalyticsConfig {
            override fun host(): String = url.host
            override fun segments(): List<String> = url.encodedPath.split("/").filter { it.isNotEmpty() } + EVENTS_PATH
        }
        synchronized(Companion) {
            if (emitter == null) {
                emitter = Emitter(
                    NetworkClient(NetworkEngine(), AppSerializer(), networkConfig), config, AnalyticsSession(),
                    EventStoreHelper.get(context), EventDataParser(), AppSerializer(),
                ) { e -> Log.w(TAG, "analytics upload", e) }
            }
        }
        return true
    }

    companion object {
        private const val TAG = "AnalyticsInitHelper"
        private val EVENTS_PATH = listOf("live", "analytics", "v1", "events")

        /** The emitter [FlushAnalytics] sends through, once [initialize] answered true. */
        @Volatile
        var emitter: AnalyticsEmitter? = null
            private set
    }
}
