/*
 * Holds auth settings parsed from JSON; only ttl is required, while authUrl and firebaseBackend
 * default to null and false.
 */
package com.dorririx.core.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthConfig(

    @Json(name = "auth_url")
    val authUrl: String? = null,

    @Json(name = "firebase_backend")
    val firebaseBackend: Boolean = false,

    @Json(name = "ttl")
    val ttl: Long

)
