/*
 * A product as the home drops and the video feed carry it: its id, trend name and media.
 */
package com.shop.common.api.data

import kotlinx.serialization.Serializable

@Serializable
data class Product(val productId: String? = null, val trendName: String? = null, val media: CardMedia? = null)
