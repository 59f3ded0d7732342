package com.shop.common.api.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of a collection page, told apart by the backend's `type` (the collection page switches on it). */
@Serializable
sealed class CollectionItem {
    abstract val type: String
}

@Serializable
@SerialName("collectionHeader")
data class HeaderItem(val title: String? = null, val media: CardMedia? = null) : CollectionItem() {
    override val type get() = "collectionHeader"
}

@Serializable
@SerialName("productCard")
data class ProductCollectionItem(val productId: String? = null, val productInfo: ProductInfo? = null) : CollectionItem() {
    override val type get() = "productCard"
}

@Serializable
data class ProductInfo(
    val name: String? = null,
    val brand: String? = null,
    val price: String? = null,
    val imageUrl: String? = null,
    val subtitle: String? = null,
    val badge: String? = null,
    val discount: String? = null,
    val ribbon: String? = null,
    val image: String? = null,
    val fallbackImage: String? = null,
    /** The product page's link, which a tap hands to the host. */
    val cta: String? = null,
)
