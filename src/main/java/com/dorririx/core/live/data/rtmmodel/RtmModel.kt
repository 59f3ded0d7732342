package com.dorririx.core.live.data.rtmmodel

import com.google.gson.annotations.SerializedName

/** The stream's realtime product state: the product the host pins ([productId], [isSelected]) while [isLive]. */
data class RtmModel(
    @SerializedName("streamId") val streamId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("isSelected") val isSelected: Boolean? = null,
    @SerializedName("isLive") val isLive: Boolean? = null,
)
