package com.dorririx.behold.sdk.internal.network

import com.dorririx.sdk.behold.libraries.serverconfig.ServerConfig

/** The Behold SDK's backend base url (the partner API), and the prefix of story media urls (served whole). */
object LogTags {
    const val TAG = ""
    val baseUrl: String get() = ServerConfig.BASE_ENDPOINT_URL
}
