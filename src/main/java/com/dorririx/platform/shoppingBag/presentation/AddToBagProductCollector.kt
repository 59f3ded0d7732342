/*
 * Maps each result of an add-to-bag request onto the shopping bag fragment. On Idle it
 * reinitialises the view model, and for navigation type 114 it also publishes a product detail
 * click built from the add-to-bag URL and the selected variant. Error hides the loader and shows
 * an error toast, and Loading shows the loader.
 */
package com.dorririx.platform.shoppingBag.presentation

import com.dorririx.core.network.NetworkResult
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailClickModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * @suppress
 */
@Suppress("MagicNumber")
internal class AddToBagProductCollector(
    private val fragment: ShoppingBagFragment,
    private val model: SelectedProductVariantModel?,
    private val navigationType: Int
) : FlowCollector<NetworkResult<*>> {
    /**
     * Idle, Error and Loading each drive the screen; any other result falls through the when
     * with no effect.
     */
    override suspend fun emit(value: NetworkResult<*>): Unit = with(fragment) {
        when (value) {
            is NetworkResult.Idle -> {
                // 113 only refreshes the bag, 114 also opens the product detail flow
                when (navigationType) {
                    113 -> {
                        initialiseViewModel()
                    }
                    114 -> {
                        initialiseViewModel()
                        // The click model is set and then reset to null straight away at the next
                        // step, so it is handed out once and not kept as the current value.
                        liveSharedViewModel.productDetailClickLiveData.setValue(
                            CommerceNativeConfigHelper.getAddToBagUrl()?.let {
                                ProductDetailClickModel(
                                    it,
                                    productDetailViewModel.sessionId,
                                    productDetailViewModel.pageSource,
                                    ctaActionType = 114,
                                    variantId = model?.variant?.variantId,
                                    variantQuantity = model?.variant?.variantQuantity,
                                    isBuyNow = false
                                )
                            }
                        )
                        liveSharedViewModel.productDetailClickLiveData.setValue(null)
                    }
                }
            }
            is NetworkResult.Error -> {
                // The loader shown on Loading is hidden here before the toast appears.
                hideLoader()
                showErrorToast(null)
            }
            is NetworkResult.Loading -> {
                showLoader()
            }
            else -> {}
        }
    }
}
