package com.dorririx.core.analytics

/** One analytics event of the live screens: what was done (action), where, to which product and cart. */
data class AnalyticsEvent(
    val category: String?,
    val section: String?,
    val metaData: String?,
    val action: String?,
    val source: String?,
    val screenName: String?,
    val productId: String? = null,
    val productName: String? = null,
    val sku: String? = null,
    val imageUrl: String? = null,
    val cartId: String? = null
)
