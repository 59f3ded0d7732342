/*
 * A Moshi-annotated data class describing a premium feature. It has six non-null fields, and the
 * JSON key "desc" maps to description; PremiumFeatureModelV2JsonAdapter reads and writes it.
 */
package com.dorririx.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumFeatureModelV2(
        @Json(name = "type")
        val type: String,
        @Json(name = "uiType")
        val uiType: String,
        @Json(name = "desc")
        val description: String,
        @Json(name = "displayText")
        val displayText: String,
        @Json(name = "rbc")
        val rbc: Int,
        @Json(name = "buttonKey")
        val buttonKey: String
) {
    companion object {
        private const val NONE_SELECTED_TYPE = "NONE_SELECTED_TYPE"
    }
}
