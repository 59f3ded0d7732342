package com.shop.injector.network

import com.dorririx.core_networking.dataMocking.MockDataProvider
import com.shop.injector.AppConfig
import io.ktor.http.URLProtocol
import io.ktor.http.Url

/**
 * The shop backend the network client asks: the base URL of the system property [BASE_URL_PROPERTY]
 * (no default address); unset, the host is null and every request fails.
 */
class MockDataConfig(appConfig: AppConfig) : MockDataProvider {
    private val baseUrl: Url? = System.getProperty(BASE_URL_PROPERTY)?.let(::Url)

    override val protocol: URLProtocol get() = baseUrl?.protocol ?: URLProtocol.HTTPS
    override val host: String? get() = baseUrl?.host
    override val port: Int? get() = baseUrl?.port
    override val defaultHeaders: Map<String, String>? get() = null

    companion object {
        const val BASE_URL_PROPERTY = "shop.backend.url"
    }
}
