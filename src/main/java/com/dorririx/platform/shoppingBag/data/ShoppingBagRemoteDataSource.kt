/*
 * Shopping bag backend access in two layers. The repository forwards each call unchanged to the
 * data source. The data source hands itself to the top-level flow functions so they can store
 * results in cachedCart. The cache is a single volatile reference, read from any thread and
 * replaced only through updateCartCache.
 */
package com.dorririx.platform.shoppingBag.data

import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel

/**
 * The shopping bag's calls to the live backend (the flows beside this file) and the last bag it answered, which
 * every call refreshes.
 */
class ShoppingBagRemoteDataSource {
    @Volatile
    var cachedCart: ShoppingBagDataModel? = null
        /**
         * Only this class sets it, so outside code goes through updateCartCache.
         */
        private set

    /**
     * Passing null clears the cache.
     */
    fun updateCartCache(result: ShoppingBagDataModel?) {
        cachedCart = result
    }

    fun fetchShoppingBag() = fetchShoppingBagDataFlow(this)
    fun removeItem(cartItemId: String) = deleteShoppingBagItemFlow(this, cartItemId)
    fun updateQty(cartItemId: String, quantity: Int?) = updateVariantQtyFlow(this, cartItemId, quantity)
    fun updateSize(cartItemId: String, quantity: Int?, oldVariant: String, newVariant: String) =
        updateVariantSizeFlow(this, cartItemId, quantity, oldVariant, newVariant)
    fun applyCoupon(couponCode: String) = applyCouponFlow(this, couponCode)
    fun removeCoupon(couponId: String) = removeCouponFlow(this, couponId)
    /**
     * Unlike the other calls, fetchCoupons and mapShop101User are not handed this source.
     */
    fun fetchCoupons() = fetchCouponsFlow()
    /**
     * The name is fully qualified so the call reaches the package's top-level mergeCart rather
     * than this method itself.
     */
    suspend fun mergeCart() = com.dorririx.platform.shoppingBag.data.mergeCart(this)
    suspend fun mapShop101User() = com.dorririx.platform.shoppingBag.data.mapShop101User()
}

/** The shopping bag's data for its use cases. */
class ShoppingBagRepository(private val dataSource: ShoppingBagRemoteDataSource) {
    fun fetchShoppingBag() = dataSource.fetchShoppingBag()
    fun removeItem(cartItemId: String) = dataSource.removeItem(cartItemId)
    fun updateQty(cartItemId: String, quantity: Int?) = dataSource.updateQty(cartItemId, quantity)
    fun updateSize(cartItemId: String, quantity: Int?, oldVariant: String, newVariant: String) =
        dataSource.updateSize(cartItemId, quantity, oldVariant, newVariant)
    fun applyCoupon(couponCode: String) = dataSource.applyCoupon(couponCode)
    fun removeCoupon(couponId: String) = dataSource.removeCoupon(couponId)
    fun fetchCoupons() = dataSource.fetchCoupons()
    suspend fun mergeCart() = dataSource.mergeCart()
    suspend fun mapShop101User() = dataSource.mapShop101User()
}
