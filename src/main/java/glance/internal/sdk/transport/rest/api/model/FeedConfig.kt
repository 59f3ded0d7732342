/*
 * Holds remote feed settings: an enabled switch, page size, next-page threshold, an l2MuteState
 * flag and a viewability threshold.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a key absent from the JSON leaves that field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class FeedConfig(
    @JsonProperty("enabled")
    val enabled: Boolean?,

    @JsonProperty("pageSize")
    val pageSize: Int?,

    @JsonProperty("nextPageThreshold")
    val nextPageThreshold: Int?,

    @JsonProperty("l2MuteState")
    val l2MuteState: Boolean?,

    @JsonProperty("viewabilityThreshold")
    val viewabilityThreshold: Float?
)
