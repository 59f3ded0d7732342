package glance.sdk.analytics.eventbus.events.engagement

/** The product tile a user tapped on a glance (its prices as shown), with the glance's creator. */
data class ProductTileClickEventModel(
    val productId: String?,
    val productName: String,
    val originalPrice: String,
    val sellPrice: String,
    val creatorId: String?,
)
