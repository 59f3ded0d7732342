package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** One page of the shop's home feed (`/shoptab/mainFeed`): its title and the products it shows. */
@Serializable
data class HomeFeedData(val title: String? = null, val productDrops: ProductDrops? = null)
