/*
 * Fills a Ktor HeadersBuilder with config defaults, then per-request headers.
 */
package com.dorririx.core_networking

import io.ktor.http.HeadersBuilder

class HeadersBlock(
    private val networkConfig: NetworkConfig?,
    private val headers: Map<String, String>?
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        networkConfig?.defaultHeaders?.forEach {
            builder.append(it.key, it.value)
        }
        headers?.forEach {
            // set replaces any default appended under the same name.
            builder.set(it.key, it.value)
        }
    }
}
