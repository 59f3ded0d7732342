package com.dorririx.sdk.behold.libraries.serverconfig

import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.dorririx.behold.sdk.libraries.common.Logger
import sdkshared.libraries.config.remote.store.ConfigState

object ServerConfig {
    /** The Behold backend; the start command and the tests point `behold.backend.url` at the local stand-in. */
    val BASE_ENDPOINT_URL: String get() = System.getProperty("behold.backend.url", "").trimEnd('/')

    /** Set once a fetch stored the partner config; the stories screen clears it when it goes. */
    @Volatile var isFetched = false

    fun fetchConfig() {
        // Returns at once. The fetch runs in GlobalScope, so no caller can await or cancel it.
        GlobalScope.launch {
            try {
                val config = OkHttpNetworkClient.get(BASE_ENDPOINT_URL + "/partner/v1/config")
                ConfigState.update(config)
                isFetched = true
                Logger.debug("Config fetch - Success")
            } catch (e: Exception) {
                // Any exception from the request or from update ends up here. Only the flag is
                // set, and update is skipped.
                ConfigState.isFetchSuccessful = false
                Logger.error("Config fetch - Failed")
            }
        }
    }
}
