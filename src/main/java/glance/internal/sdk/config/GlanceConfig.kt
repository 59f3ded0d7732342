package glance.internal.sdk.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The SDK config fetched from the backend; ConfigApi.setConfig stores it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceConfig(
    val partnerConfig: String? = null,
    val refreshIntervalInHrs: Int? = null,
    val userDataSyncRequestedAt: Long? = null,
)
