package com.selrofen.activation.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Cloud-control answer: isEnabled false switches Glance off on this device. */
@JsonIgnoreProperties(ignoreUnknown = true)
class GlanceActivationData {
    @get:JsonProperty("isEnabled")
    @set:JsonProperty("isEnabled")
    var isEnabled: Boolean? = null

    override fun toString(): String = "GlanceActivationData(isEnabled=$isEnabled)"
}
