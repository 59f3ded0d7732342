package com.dorririx.core_networking

/** Hears each request a data source sends through a [NetworkClient], failed ones too (no response headers, a null body). */
fun interface RequestListener {
    fun onResponse(
        protocol: String,
        path: List<String>,
        method: String,
        requestHeaders: Map<String, String>,
        responseHeaders: Map<String, String>,
        body: String?,
    )
}
