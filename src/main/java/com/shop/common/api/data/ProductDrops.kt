/*
 * The products a home feed page shows; null when the field is absent.
 */
package com.shop.common.api.data

import kotlinx.serialization.Serializable

@Serializable
data class ProductDrops(val products: List<Product>? = null)
