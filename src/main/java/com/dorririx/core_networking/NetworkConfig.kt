package com.dorririx.core_networking

import io.ktor.http.URLProtocol

/** Where a [NetworkClient] sends its requests, and the headers each request carries. */
interface NetworkConfig {
    val protocol: URLProtocol
    val host: String?
    val port: Int?
    val defaultHeaders: Map<String, String>?
}
