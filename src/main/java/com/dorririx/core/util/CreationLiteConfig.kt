/*
 * Holds a configuration parsed from JSON: a backend flag, a fetch flag, two TTL values and four
 * optional URLs that default to null when their keys are absent, with Moshi mapping each
 * snake_case key to its property.
 */
package com.dorririx.core.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreationLiteConfig(
    @Json(name = "firebase_backend")
    val isFirebaseBackend : Boolean,
    @Json(name = "should_fetch")
    val shouldFetch : Boolean,
    @Json(name = "config_ttl")
    val configTtl : Long,
    @Json(name = "fx_ttl")
    val fxTtl : Long,
    @Json(name = "config")
    val configUrl : String? = null,
    @Json(name = "effect_pre_url")
    val effectPreUrl : String? = null,
    @Json(name = "effect_post_url")
    val effectPostUrl : String? = null,
    @Json(name = "filter_url")
    val filterUrl : String? = null
)
