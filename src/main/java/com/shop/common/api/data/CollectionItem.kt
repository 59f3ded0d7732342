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
data class HeaderItem(val title: String? = null) : CollectionItem() {
    override val type get() = "collectionHeader"
}

@Serializable
@SerialName("productCard")
data class ProductCollectionItem(val productId: String? = null, val productInfo: ProductInfo? = null) : CollectionItem() {
    override val type get() = "productCard"
}

@Serializable
data class ProductInfo(val name: String? = null, val brand: String? = null, val price: String? = null)
