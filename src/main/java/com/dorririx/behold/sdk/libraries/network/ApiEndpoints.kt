package com.dorririx.behold.sdk.libraries.network

import com.dorririx.sdk.behold.libraries.serverconfig.ServerConfig

/** The partner API's interaction paths are relative to this base. */
object ApiEndpoints {
    val baseUrl: String get() = ServerConfig.BASE_ENDPOINT_URL + "/partner/v1/interactions/"
}
