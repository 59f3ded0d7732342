/*
 * Parses an ad placement's retry policy from compact JSON keys and maps it to
 * AdPlacementRetryPolicy, filling in defaults.
 */
package glance.internal.sdk.transport.rest.api.model.mobileads

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import glance.internal.sdk.config.mobileads.AdPlacementRetryPolicy
import glance.internal.sdk.config.mobileads.AdRetryInterval

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AdPlacementRetryPolicyResponse(
    @param:JsonProperty("ir") val intervalRange: List<Int>? = null,
    @param:JsonProperty("rc") val retryCount: Int? = null,
    @param:JsonProperty("cop") val coolOffPeriod: Int? = null,
)

/**
 * The interval list is used only with exactly two entries: [5, 30] becomes AdRetryInterval(5, 30),
 * while null, [5] or [5, 30, 60] all fall back to defaultInterval(). A missing retry count becomes
 * 3, and coolOffPeriod stays null.
 */
fun AdPlacementRetryPolicyResponse.toDomainModel() =
    AdPlacementRetryPolicy(
        intervalRange =
            intervalRange
                ?.takeIf { it.size == 2 }
                ?.let { AdRetryInterval(it[0], it[1]) } ?: AdRetryInterval.defaultInterval(),
        retryCount = retryCount ?: 3,
        coolOffPeriod = coolOffPeriod,
    )
