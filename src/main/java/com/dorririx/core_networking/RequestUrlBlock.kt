package com.dorririx.core_networking

import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments

class RequestUrlBlock(
    private val host: String?,
    private val port: Int?,
    private val segments: List<String>,
    private val protocol: URLProtocol? = null
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        // The configured protocol; HTTPS, the one the other requests name, when none is configured.
        urlBuilder.protocol = protocol ?: URLProtocol.HTTPS
        // A null host fails the request here instead of building a URL without a host.
        urlBuilder.host = host ?: throw Exception("Host can't be null")
        // With a null port, the builder's current port is left unchanged.
        port?.let { urlBuilder.port = it }
        // Adds the path segments to the URL.
        urlBuilder.appendPathSegments(*segments.toTypedArray())
    }
}
