package glance.content.sdk.model.producttiles.data

import java.io.Serializable

/** A product a glance's call to action shows as a tile: its page (pUrl), name, image and prices. */
data class Product(
    val id: String? = null,
    val name: String? = null,
    val pUrl: String? = null,
    val imageUrl: String? = null,
    val originalPrice: Double? = null,
    val sellPrice: Double? = null,
) : Serializable
