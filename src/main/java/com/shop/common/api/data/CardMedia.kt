package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** An image the shop cards show, with its corner style and description. */
@Serializable
data class CardMedia(val imageUrl: String? = null, val cornerStyle: String? = null, val description: String? = null)
