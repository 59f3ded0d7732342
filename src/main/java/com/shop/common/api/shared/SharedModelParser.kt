/*
 * Turns the cart count body into [CartDetails] for the toolbar badge.
 */
package com.shop.common.api.shared

import com.shop.common.api.data.CartDetails

interface SharedModelParser {
    fun parse(data: String): CartDetails
}
