package com.dorririx.platform.live.cartbag.presentation.views

import com.google.gson.annotations.SerializedName

/** The shop's count of items in the bag. */
data class CartCountResponse(@SerializedName("count") val count: Int?) {
    fun count() = count
}
