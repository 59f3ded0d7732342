package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** The guest's cart as the toolbars' badge shows it (`/shoptab/cartCount`). */
@Serializable
data class CartDetails(val itemCount: Int? = null)
