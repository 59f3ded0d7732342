/*
 * Holds feature flags, URLs and nested auth and creation configs read from JSON, each property
 * renamed to its snake_case key by @Json.
 */
package com.dorririx.core.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any key may be missing from the JSON; only enable_login_user
 * defaults to true, and LiteConfigJsonAdapter does the parsing.
 */
@JsonClass(generateAdapter = true)
data class LiteConfig(
    @Json(name = "enable_login_user")
    val isEnableForLoggedInUser: Boolean = true,
    @Json(name = "mweb") val isMWeb: Boolean = false,
    @Json(name = "mweb_url") val mWebUrl: String? = null,
    @Json(name = "telemetry") val isTelemetryEnabled: Boolean = false,
    @Json(name = "interactions") val isInteractionsEnabled: Boolean = false,
    @Json(name = "firebase_backend") val firebaseBackend: Boolean = false,
    @Json(name = "base_url") val baseUrl: String? = null,
    @Json(name = "palette_url") val paletteUrl: String? = null,
    @Json(name = "free_flow_url") val freeFlowUrl: String? = null,
    @Json(name = "auth_config") val authConfig: AuthConfig? = null,
    @Json(name = "creation_config") val creationConfig: CreationLiteConfig? = null
)
