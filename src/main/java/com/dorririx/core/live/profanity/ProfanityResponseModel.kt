/*
 * Moshi model for the stop-word response: an optional data payload and an optional integer status
 * gsc.
 */
package com.dorririx.core.live.profanity

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfanityResponseModel constructor(
        @Json(name = "data") val data: StopWordData?,
        @Json(name = "gsc") val gsc: Int?)
