/*
 * Groups non-null creator, stream, channel, product and selected-variant fields into one value,
 * and @Keep shields it from shrinking.
 */
package com.dorririx.platform.live.productdetail.domain.model

import androidx.annotation.Keep

@Keep
data class PdpEngagementModel(
    val creatorId: String,
    val productId: String,
    val productName : String,
    val streamId: String,
    val selectedVariant : String,
    val channelId : String,
)
