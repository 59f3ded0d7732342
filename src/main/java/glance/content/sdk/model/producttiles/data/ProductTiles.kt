package glance.content.sdk.model.producttiles.data

import java.io.Serializable

/** The product tiles of an open-url call to action. */
data class ProductTiles(val products: List<Product>? = null) : Serializable
