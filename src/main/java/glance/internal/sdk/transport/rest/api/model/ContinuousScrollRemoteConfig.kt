/*
 * Carries remote flags for continuous scrolling and for an immediate ad slot with its millisecond
 * timeout; omitted fields stay null.
 */
package glance.internal.sdk.transport.rest.api.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ContinuousScrollRemoteConfig(
    @JsonProperty("isContinuousScrollEnabled") val isContinuousScrollEnabled: Boolean?,
    @JsonProperty("immediateAdSlotEnabled") val immediateAdSlotEnabled: Boolean?,
    @JsonProperty("immediateAdSlotTimeoutMs") val immediateAdSlotTimeoutMs: Long?
)
