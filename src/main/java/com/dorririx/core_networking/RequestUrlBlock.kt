package com.dorririx.core_networking

import androidx.compose.animation.core.b_2
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol

class RequestUrlBlock(
    private val host: String?,
    private val port: Int?,
    private val segments: List<String>
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(urlBuilder: URLBuilder, it: URLBuilder) {
        urlBuilder.protocol = URLProtocol.e
        // A null host fails the request here instead of building a URL without a host.
        urlBuilder.host = host ?: throw Exception("Host can't be null")
        // With a null port, the builder's current port is left unchanged.
        port?.let { urlBuilder.port = it }
        // Adds the path segments to the URL.
        b_2.Q0(urlBuilder, *segments.toTypedArray())
    }
}
