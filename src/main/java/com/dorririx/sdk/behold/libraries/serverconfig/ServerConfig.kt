package com.dorririx.sdk.behold.libraries.serverconfig

import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import sdkshared.core.platform.common.utils.constants.LogTags
import sdkshared.core.platform.common.utils.logging.Logger
import sdkshared.libraries.config.remote.store.ConfigState

object ServerConfig {
    fun fetchConfig() {
        // Returns at once. The fetch runs in GlobalScope, so no caller can await or cancel it.
        GlobalScope.launch {
            try {
                val config = OkHttpNetworkClient.get(LogTags.SDK_PUBLIC + "/partner/v1/config")
                ConfigState.update(config)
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
