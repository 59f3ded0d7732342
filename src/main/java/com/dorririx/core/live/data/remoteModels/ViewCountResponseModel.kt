/*
 * Moshi model for a view count response with optional data, defaulting to null, and a nullable
 * gsc.
 */
package com.dorririx.core.live.data.remoteModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewCountResponseModel(@Json(name = "data") val data: ViewCountResponseData? = null,
                                  @Json(name = "gsc") val gsc: Int?)
