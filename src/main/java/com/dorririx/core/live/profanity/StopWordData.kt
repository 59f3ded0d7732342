/*
 * Holds the stop-word list read from JSON, which is null when the key is absent.
 */
package com.dorririx.core.live.profanity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopWordData(
    @Json(name = "stopWords")
    val stopWords: List<String>?
)
