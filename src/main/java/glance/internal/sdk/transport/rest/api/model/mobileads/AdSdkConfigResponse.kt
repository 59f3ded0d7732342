/*
 * Reads per-SDK ad settings from JSON and maps them, and the AdSdksResponse wrapper, onto domain
 * models, turning absent flags into fixed defaults.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.config.mobileads.AdSdkConfig
import glance.internal.sdk.config.mobileads.AdSdks

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdSdkConfigResponse(
    @param:JsonProperty("enabled") val enabled: Boolean?,
    @param:JsonProperty("iwgs") val initWithGlanceSdk: Boolean?,
    @param:JsonProperty("adde") val adsDifferentiationEnabled: Boolean?,
    @param:JsonProperty("aice") val adInfoCacheEnabled: Boolean?,
    @param:JsonProperty("accId") val accountId: String?,
)

/**
 * Declared on the nullable type, so a null response still yields an AdSdks with both configs null;
 * each present entry goes through the mapper below.
 */
fun AdSdksResponse?.toDomainModel() =
    AdSdks(
        googleSdkConfig = this?.googleSdkConfig?.toDomainModel(),
        inmobiSdkConfig = this?.inmobiSdkConfig?.toDomainModel(),
    )

/**
 * Absent flags become false, except adInfoCacheEnabled, which becomes true; accountId passes
 * through as is, null included.
 */
fun AdSdkConfigResponse.toDomainModel() =
    AdSdkConfig(
        enabled = enabled ?: false,
        initWithGlanceSdk = initWithGlanceSdk ?: false,
        adsDifferentiationEnabled =
            adsDifferentiationEnabled ?: false,
        adInfoCacheEnabled = adInfoCacheEnabled ?: true,
        accountId = accountId,
    )
