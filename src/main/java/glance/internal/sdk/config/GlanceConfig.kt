package glance.internal.sdk.config

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.config.mobileads.MobileAdsConfig
import glance.internal.sdk.transport.rest.api.model.mobileads.MobileAdsConfigResponse
import glance.internal.sdk.transport.rest.api.model.mobileads.toDomainModel

/** The SDK config fetched from the backend; GlanceConfigStore.setConfig stores it (null leaves the store's default). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceConfig(
    /** The partner's settings as JSON; its "preferredNetworkType" is the network type the partner asks for. */
    val partnerConfig: String? = null,
    val refreshIntervalInHrs: Int? = null,
    val userDataSyncRequestedAt: Long? = null,
    val wakeupMethod: String? = null,
    val configUpdateWindowInHrs: Int? = null,
    val configUpdateWindowMaxCount: Int? = null,
    /** The UI switches and feature flags; the fetch hands them to the UI callbacks registered on RestConfig. */
    val uiConfig: UiConfig? = null,
    /** The mobile ads part (ad SDKs and placements) in its wire form; setConfig keeps it for ContentConfigStore.mobileAdsConfig. */
    @JsonProperty("mobileAdsConfig") val mobileAdsConfigResponse: MobileAdsConfigResponse? = null,
    /** The GAM PG ads' timing; setConfig keeps it for ContentConfigStore.gamPgConfig. */
    val gamPgConfig: GamPgConfig? = null,
) {
    @get:JsonIgnore
    val mobileAdsConfig: MobileAdsConfig? get() = mobileAdsConfigResponse?.toDomainModel()
}
