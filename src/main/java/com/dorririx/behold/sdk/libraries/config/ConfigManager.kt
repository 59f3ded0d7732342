/*
 * Each read builds a fresh PartnerConfig from the stored remote config, and a fresh SessionInfo
 * from the network client's current config.
 */
package com.dorririx.behold.sdk.libraries.config

import com.dorririx.behold.sdk.libraries.common.SwipeMode
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import sdkshared.libraries.config.remote.store.ConfigState

/** The partner config that ServerConfig.fetchConfig last stored, and the session's partner ids. */
class ConfigManager private constructor() {

    class PartnerConfig(val featureEnabled: Boolean, val swipeMode: SwipeMode)

    class SessionInfo(val uniqueId: String?, val partnerId: String?)

    /** Null until a partner config was fetched. */
    val partnerConfig: PartnerConfig?
        get() = ConfigState.config?.let {
            PartnerConfig(
                it.optBoolean("featureEnabled", false),
                if (it.optString("swipeMode") == SwipeMode.HORIZONTAL.name) SwipeMode.HORIZONTAL else SwipeMode.VERTICAL
            )
        }

    val sessionInfo: SessionInfo
        get() = runCatching { OkHttpNetworkClient.networkBeholdConfig }.getOrNull()
            .let { SessionInfo(it?.uniqueId, it?.partnerId) }

    companion object {
        private val instance = ConfigManager()
        fun getInstance() = instance
    }
}
