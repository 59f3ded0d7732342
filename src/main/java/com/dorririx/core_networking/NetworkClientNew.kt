package com.dorririx.core_networking

import com.dorririx.core_networking.dataMocking.MockDataSource
import com.dorririx.lib_serialization.AppSerializer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import java.util.Objects

class NetworkClientNew(
    val appSerializer: AppSerializer,
    val mockSource: MockDataSource?
) {

    val clientTag = "ktor-networking"

    /**
     * One OkHttp-backed client per instance, configured once at construction.
     */
    val httpClient = HttpClient(OkHttp) {
        install(Logging) {
            // Passes this client so every log line carries its clientTag.
            logger = HttpLogAdapter(this@NetworkClientNew)
            // INFO logs the request line and response status, without headers or bodies.
            level = LogLevel.INFO
        }
        install(ContentNegotiation) {
            // Only requires the serializer to be present; no converter is registered here.
            Objects.requireNonNull(appSerializer)
        }
    }
}
