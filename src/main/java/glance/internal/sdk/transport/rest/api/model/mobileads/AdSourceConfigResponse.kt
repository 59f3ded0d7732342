/*
 * Reads one ad source entry from compact JSON keys and maps it to AdSourceConfig.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.config.mobileads.AdSourceConfig

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdSourceConfigResponse(
    @param:JsonProperty("src") val source: String?,
    @param:JsonProperty("au") val adUnitId: String?,
    @param:JsonProperty("eScore") val ecpm: Float?,
)

/**
 * Source and ad unit id pass through even when null. A missing eScore becomes 0.0f, so the domain
 * ecpm is never null.
 */
fun AdSourceConfigResponse.toDomainModel() =
    AdSourceConfig(
        source = source,
        adUnitId = adUnitId,
        ecpm = ecpm ?: 0.0f,
    )
