package com.dorririx.platform.shoppingBag.domain.usecases

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.di.ProductTileComponent
import com.dorririx.platform.shoppingBag.data.dataModels.Shop101UserInfo
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import com.dorririx.platform.shoppingBag.data.ShoppingBagRepository

/** Loads the bag when the screen opens. */
class InitShoppingBagUseCase(private val repository: ShoppingBagRepository) {
    fun initShoppingBag() = repository.fetchShoppingBag()
}

/** Removes an item, or changes its quantity or size. */
class ShoppingBagOperationUseCase(private val repository: ShoppingBagRepository) {
    fun removeItem(cartItemId: String) = repository.removeItem(cartItemId)
    fun updateQty(cartItemId: String, quantity: Int?) = repository.updateQty(cartItemId, quantity)
    fun updateSize(cartItemId: String, quantity: Int?, oldVariant: String, newVariant: String) =
        repository.updateSize(cartItemId, quantity, oldVariant, newVariant)
}

/** Applies, removes and lists the bag's coupons. */
class CouponUseCase(private val repository: ShoppingBagRepository) {
    fun applyCoupon(couponCode: String) = repository.applyCoupon(couponCode)
    fun removeCoupon(couponId: String) = repository.removeCoupon(couponId)
    fun fetchCoupons() = repository.fetchCoupons()
}

/** Merges the guest bag into the signed-in user's bag. */
class MergeCartUseCase(private val repository: ShoppingBagRepository) {
    suspend operator fun invoke(): NetworkResult<ShoppingBagDataModel> = repository.mergeCart()
}

/** Maps the signed-in user to the shop's user. */
class MapShop101UserUseCase(private val repository: ShoppingBagRepository) {
    suspend operator fun invoke(): NetworkResult<Shop101UserInfo> = repository.mapShop101User()
}

/** The product carousel shown with an empty bag. */
class InitProductTileUseCase(private val productTileComponent: ProductTileComponent)
