package com.dorririx.behold.sdk.internal.config

import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

/** The SDK's settings from the partner's init (ids) and the host's UI config (none set: defaults apply). */
class AppConfig private constructor() {

    class Settings(val userId: String?, val partnerId: String?, val googlePlayId: String?)

    /** The call-to-action button's style that a host may give. */
    class CtaStyle(
        val startColor: Int? = null, val endColor: Int? = null, val strokeColor: Int? = null, val strokeWidth: Int? = null,
        val cornerRadius: Float? = null, val textColor: Int? = null, val fullWidth: Boolean? = false
    )

    class SdkConfig(
        val hideCreationButton: Boolean? = null, val ctaStyle: CtaStyle? = null,
        val bottomOffset: Int? = null, val extraBottomMargin: Float? = null
    )

    val settings: Settings
        get() = runCatching { OkHttpNetworkClient.networkBeholdConfig }.getOrNull()
            .let { Settings(it?.uniqueId, it?.partnerId, null) }

    /** The host's UI config; null until a host sets one. */
    @Volatile var sdkConfig: SdkConfig? = null

    object Config {
        private val config = AppConfig()
        fun get() = config
        fun getInstance() = config
    }
}
