/*
 * Posts the coupon code as a JSON body to the cart's coupons endpoint with auth headers and
 * returns the parsed cart.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import org.json.JSONObject

suspend fun applyCouponApiCall(couponCode: String): Any? {
    return try {
        val body = JSONObject()
        body.put("couponCode", couponCode)
        BaseRemoteDataSource.asyncPOST(
            "/shopping/carts/0/coupons/", ShoppingBagDataModel::class, body, AuthTokenManager.getHeaders().toMutableMap(), null, 0)
    } catch (e: Exception) {
        // Only the message survives, and applyCouponFlow reads that message to find coupon error
        // details.
        Exception(e.message)
    }
}
