package com.dorririx.core.live.data.remoteModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The view count of a stream ("vwct"). */
@JsonClass(generateAdapter = true)
data class ViewCountResponseData(@Json(name = "vwct") val count: Long = 0L)
