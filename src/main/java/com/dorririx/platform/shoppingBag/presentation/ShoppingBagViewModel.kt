/*
 * Holds the shopping bag screen's state and runs the bag, coupon, login-merge and checkout
 * operations through use cases built on one repository. Almost every bag-changing call collects a
 * flow of NetworkResult and sends each emission through handleShoppingBagResponse, which caches
 * cart fields from successful results and then posts the result to shoppingBagDataModel. One-shot
 * events (coupon updates, bottom-sheet requests) are posted and then cleared to null, so an
 * observer that attaches later sees only null. LiveData values are set directly, so the suspend
 * functions must be called on the main thread.
 */
package com.dorririx.platform.shoppingBag.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.core.network.NetworkResult
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import com.dorririx.platform.shoppingBag.data.dataModels.CouponUpdate
import com.dorririx.platform.shoppingBag.data.dataModels.DefaultAddress
import com.dorririx.platform.shoppingBag.data.dataModels.ShoppingBagDataModel
import com.dorririx.platform.shoppingBag.domain.usecases.CouponUseCase
import com.dorririx.platform.shoppingBag.domain.usecases.InitProductTileUseCase
import com.dorririx.platform.shoppingBag.domain.usecases.InitShoppingBagUseCase
import com.dorririx.platform.shoppingBag.domain.usecases.MapShop101UserUseCase
import com.dorririx.platform.shoppingBag.domain.usecases.MergeCartUseCase
import com.dorririx.platform.shoppingBag.domain.usecases.ShoppingBagOperationUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShoppingBagViewModel: ViewModel() {

    val resourceProvider by lazy {
        val component = ResourceProviderComponentHolder.get() as ResourceProviderComponent
        component.resourceProvider()
    }

    /**
     * Resolved as soon as the view model is built, so the platform component holder must already
     * hold a PlatformComponent, or the cast fails.
     */
    private val repository = let {
        val dataComponent = (PlatformComponentHolder.holder.get() as PlatformComponent).dataComponent()
        dataComponent.shoppingBagRepository(dataComponent.shoppingBagDataSource())
    }

    val loadingState by lazy { MutableLiveData<Boolean>() }

    val shoppingBagDataModel by lazy { MutableLiveData<NetworkResult<ShoppingBagDataModel>>() }
    val couponDataModel by lazy { MutableLiveData<NetworkResult<CouponDataModel>>() }
    val oosProductIdxLiveData by lazy {  MutableLiveData<Int>() }
    val loginRequest by lazy { MutableLiveData<Boolean>() }
    val openWebViewBottomSheet by lazy { MutableLiveData<Int?>() }
    val onCouponUpdated by lazy { MutableLiveData<CouponUpdate?>() }

    private val mergeCartUseCase: MergeCartUseCase by lazy { MergeCartUseCase(repository) }
    private val mapShop101UserUseCase: MapShop101UserUseCase by lazy { MapShop101UserUseCase(repository) }
    private val initProductTileUseCase: InitProductTileUseCase by lazy {
        InitProductTileUseCase(
            (PlatformComponentHolder.holder.get()  as PlatformComponent).productTileComponent()
        )
    }
    private val couponUseCase: CouponUseCase by lazy { CouponUseCase(repository) }
    private val shoppingBagOperationUseCase: ShoppingBagOperationUseCase by lazy { ShoppingBagOperationUseCase(repository) }
    private val initShoppingBagUseCase: InitShoppingBagUseCase by lazy { InitShoppingBagUseCase(repository) }

    var cartId: String? = null
    var totalAmount: String? = null
    var couponCode: String? = null
    var pendingCoupon: String? = null
    var pendingCheckout: Boolean = false
    /**
     * Index of the first out-of-stock cart item, or -1 when none is out of stock.
     */
    var oosProductIndex: Int = -1
    /**
     * Null when the bag was opened without arguments.
     */
    var argument: ShoppingBagArgument? = null

    /**
     * Only Idle results update the cached fields; any other result is still posted, so observers
     * see every state while the cache keeps the last Idle values.
     */
    fun handleShoppingBagResponse(response: NetworkResult<ShoppingBagDataModel>) {
        if (response is NetworkResult.Idle) {
            cartId = response.data?.cartId
            // A missing amount becomes the text "null", because toString is called on a nullable
            // value.
            totalAmount = response.data?.paymentDetails?.amount.toString()
            // For items [in stock, out of stock, out of stock], the index becomes 1; a null item
            // list leaves the previous index.
            response.data?.cartItems?.let { cartItems ->
                oosProductIndex = cartItems.indexOfFirst { it?.outOfStock == true }
            }
            defaultAddress = response.data?.defaultAddress
            response.data?.let {
                // A missing total is reported to the shared config as zero items.
                CommerceNativeConfigHelper.updateCartItemCount(it.totalItems ?: 0)
            }
        }

        shoppingBagDataModel.value = response
    }

    suspend fun applyCoupon(productId: String, coupon: String) {
        // Stored before the request, so it keeps the new code even if the request fails.
        couponCode = coupon

        couponUseCase.applyCoupon(coupon).collect {
            handleShoppingBagResponse(it)
            if (it is NetworkResult.Idle) {
                onCouponUpdated.value = CouponUpdate.CouponAppliedEvent(productId, coupon)
                // Clearing right after posting makes the event one-shot.
                onCouponUpdated.value = null
            }
        }
    }

    suspend fun removeCoupon(productId: String, coupon: String) {
        couponUseCase.removeCoupon(productId).collect {
            handleShoppingBagResponse(it)
            if (it is NetworkResult.Idle) {
                onCouponUpdated.value = CouponUpdate.CouponRemovedEvent(productId, coupon)
                onCouponUpdated.value = null
            }
        }

    }

    suspend fun removeShoppingBagItem(productId: String) {
        shoppingBagOperationUseCase.removeItem(productId).collect {
            handleShoppingBagResponse(it)
        }
    }

    suspend fun fetchCoupons() {
        couponUseCase.fetchCoupons().collect {
            couponDataModel.value = it
        }
    }

    suspend fun updateVariantQty(productId: String, newQty: Int?) {
        shoppingBagOperationUseCase.updateQty(productId, newQty).collect {
            handleShoppingBagResponse(it)
        }
    }

    suspend fun updateVariantSize(productId: String, oldQty: Int?, newSize: String, newVariantId: String) {
        shoppingBagOperationUseCase.updateSize(productId, oldQty, newSize, newVariantId).collect {
            handleShoppingBagResponse(it)
        }
    }

    suspend fun init() {
        initShoppingBagUseCase.initShoppingBag().collect {
            handleShoppingBagResponse(it)
        }
    }

    var defaultAddress: DefaultAddress? = null

    companion object {}

    // Sheet type: 112 when an address is already on file, 111 when one has to be added
    suspend fun mapUserMergeCartAndOpenWebViewBottomSheet() {
        mapShop101UserUseCase.invoke().let {
            if(it is NetworkResult.Idle && it.data != null) {
                if (pendingCheckout) {
                    // Uses the address cached from the last Idle bag response, without merging the
                    // cart.
                    openWebViewBottomSheet.value = if (defaultAddress != null) 112 else 111
                    openWebViewBottomSheet.value = null
                } else {
                    // When no checkout is pending, the cart is merged first, and the sheet type
                    // comes from the address in the merge response.
                    mergeCartUseCase.invoke().let { mergeCartResponse ->
                        if (mergeCartResponse is NetworkResult.Idle && mergeCartResponse.data != null) {
                            // Runs only for an Idle merge with data, so a failed merge opens no
                            // sheet and does not touch the cached bag.
                            handleShoppingBagResponse(mergeCartResponse)
                            defaultAddress = mergeCartResponse.data?.defaultAddress
                            openWebViewBottomSheet.value = if (defaultAddress != null) 112 else 111
                            openWebViewBottomSheet.value = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared. The loading
     * flag is raised for the whole user mapping and merge.
     */
    fun performCheckoutPostLogin() {
        viewModelScope.launch {
            loadingState.value = true
            mapUserMergeCartAndOpenWebViewBottomSheet()
            loadingState.value = false
        }
    }
}
