/*
 * Routes shopping bag UI events back into ShoppingBagFragment. Removal and coupon actions run as
 * coroutines in the fragment's view lifecycle scope, and variant and quantity changes build a
 * ProductTileDataModel for liveSharedViewModel. Several events also send an analytics record
 * through shoppingBagLogger, with chid and stid packed as JSON. Item removal uses
 * fragment.viewModelJob, while coupon removal and selection share fragment.pauseJob, so a new
 * event cancels the pending job of its group. The coroutine-launching methods need the fragment's
 * view to exist, since viewLifecycleOwner throws without it.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.dorririx.core.activities.ActivityUtils
import com.dorririx.core.gson.GsonParser
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.SelectedProductVariantModel
import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import kotlinx.coroutines.launch

/**
 * Holds only the fragment; all state it reads or writes lives on that fragment and its view
 * models.
 */
class ShoppingBagFragmentListener(private val fragment: ShoppingBagFragment) : ShoppingBagListener{


    /**
     * Cancels any removal still running before launching the new one, so only the latest removal
     * continues; the job ends when the view lifecycle is destroyed.
     */
    override fun onShoppingBagItemRemoved(item: CartItem?, variant: CartProductVariant?) {
        fragment.viewModelJob?.cancel()
        fragment.viewModelJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.removeShoppingBagItemCoroutine(variant, item)
        }
    }

    /**
     * Builds the tile state for choosing a variant of item, with every variant as an option and
     * the changed variant preselected, then logs a change_variant click.
     */
    override fun onVariantChanged(item: CartItem?, variant: CartProductVariant?, integer: Int?) {
        // Stores the variant id in pendingCoupon, the same field onQuantityChanged writes.
        fragment.shoppingBagViewModel.pendingCoupon = variant?.variantId
        // Position of the changed variant inside the item's variant list, null when it is not there
        val selectedPosition = item?.productVariantBriefList
            ?.indexOfFirst { it?.variantId == variant?.variantId }
            ?.takeIf { it >= 0 }
        // With variant ids [A, B, C] and variant B, indexOfFirst gives 1 and this picks B; an
        // unknown id leaves this null, so the selected model below gets every field null.
        val selectedCartVariant = selectedPosition?.let { item?.productVariantBriefList?.getOrNull(it) }
        // Options are copied field by field from each cart variant; a null item or list gives an
        // empty option list. The value 109 fills both selectionType and position.
        fragment.liveSharedViewModel.updateProductTile(
            ProductTileDataModel(
                productVariants = item?.productVariantBriefList?.map { productVariant ->
                    ProductVariantsDataModel(
                        productVariant?.variantId,
                        productVariant?.maxQuantity,
                        productVariant?.imageUrl,
                        productVariant?.quantity,
                        productVariant?.sku,
                        productVariant?.variantValue
                    )
                }.orEmpty(),
                selectedVariant = SelectedProductVariantModel(
                    productVariant = ProductVariantsDataModel(
                        selectedCartVariant?.variantId,
                        selectedCartVariant?.maxQuantity,
                        selectedCartVariant?.imageUrl,
                        selectedCartVariant?.quantity,
                        selectedCartVariant?.sku,
                        selectedCartVariant?.variantValue
                    ),
                    selectedPosition = selectedPosition,
                    selectionType = 109,
                    productId = item?.productId,
                    productName = item?.productName
                ),
                position = 109,
                productName = item?.productName.orEmpty(),
                channelId = fragment.shoppingBagViewModel.argument?.channelId,
                creatorId = fragment.shoppingBagViewModel.argument?.creatorId,
                streamId = fragment.shoppingBagViewModel.argument?.streamId,
                source = integer
            )
        )

        // Logs the change with the cart id, and with chid and stid as a JSON string in
        // extraParams.
        fragment.shoppingBagLogger.track(
            eventName = "change_variant",
            itemType = "click",
            source = fragment.shoppingBagViewModel.argument?.source,
            productId = item?.productId,
            productName = item?.productName,
            variantId = variant?.variantId,
            variantSize = variant?.variantValue,
            shoppingBagCartId = fragment.shoppingBagViewModel.cartId,
            extraParams = GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId
                )
            )
        )
    }

    /**
     * Shares pauseJob with onCouponSelected, so starting either one cancels a coupon coroutine
     * still running from the other.
     */
    override fun onCouponRemoved(couponCode: String, couponId: String) {
        fragment.pauseJob?.cancel()
        fragment.pauseJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.removeCouponCoroutine(couponCode, couponId)
        }
    }

    /**
     * Builds quantity options from 1 up to the variant's maxQuantity, preselects its current
     * quantity, then logs a change_quantity click.
     */
    override fun onQuantityChanged(bagItem: CartItem?, variant: CartProductVariant?, integer: Int?) {
        // Kept for the quantity entry in the log's extraParams.
        val quantity = variant?.quantity
        fragment.shoppingBagViewModel.pendingCoupon = variant?.variantId
        // The selected position is quantity minus one, clamped at zero: quantity 3 selects index
        // 2, and a null or zero quantity selects index 0. The value 110 fills both selectionType
        // and position.
        fragment.liveSharedViewModel.updateProductTile(
            ProductTileDataModel(
                productVariants = (1..(variant?.maxQuantity ?: 0)).map {
                    ProductVariantsDataModel(
                        variant?.variantId,
                        it,
                        quantity = variant?.quantity,
                        sku = variant?.sku,
                        drawableOrText = "$it"
                    )
                },
                selectedVariant = SelectedProductVariantModel(
                    productVariant = ProductVariantsDataModel(
                        variant?.variantId,
                        variant?.quantity,
                        quantity = variant?.quantity,
                        sku = variant?.sku,
                        drawableOrText = "${variant?.quantity}"
                    ),
                    selectedPosition = ((variant?.quantity ?: 0) -1).coerceAtLeast(0),
                    selectionType = 110,
                    productId = bagItem?.productId,
                    productName = bagItem?.productName
                ),
                position = 110,
                productName = bagItem?.productName.orEmpty(),
                channelId = fragment.shoppingBagViewModel.argument?.channelId,
                creatorId = fragment.shoppingBagViewModel.argument?.creatorId,
                streamId = fragment.shoppingBagViewModel.argument?.streamId,
                source = integer
            )
        )

        // Besides chid and stid, extraParams carries the variant's quantity.
        fragment.shoppingBagLogger.track(
            eventName = "change_quantity",
            itemType = "click",
            source = fragment.shoppingBagViewModel.argument?.source,
            productId = bagItem?.productId,
            productName = bagItem?.productName,
            variantId = variant?.variantId,
            variantSize = variant?.variantValue,
            shoppingBagCartId = fragment.shoppingBagViewModel.cartId,
            extraParams = GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId,
                    "quantity" to quantity
                )
            )
        )
    }

    /**
     * Shares pauseJob with onCouponRemoved; isApplied is passed unchanged to the fragment's
     * coroutine.
     */
    override fun onCouponSelected(couponCode: String, couponId: String, isApplied: Boolean) {
        fragment.pauseJob?.cancel()
        fragment.pauseJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.couponSelectedCoroutine(couponCode, couponId, isApplied)
        }
    }

    /**
     * Logs the tap before asking the fragment to show the product detail sheet; the product id
     * passed may be null.
     */
    override fun onProductTileClicked(bagItem: CartItem?, variant: CartProductVariant?) {
        fragment.shoppingBagLogger.track(
            eventName = "product_tile_clicked",
            itemType = "click",
            source = fragment.shoppingBagViewModel.argument?.source,
            productId = bagItem?.productId,
            productName = bagItem?.productName,
            variantId = variant?.variantId,
            variantSize = variant?.variantValue,
            shoppingBagCartId = fragment.shoppingBagViewModel.cartId,
            extraParams = GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId
                )
            )
        )

        fragment.showProductDetailSheet(bagItem?.productId)
    }

    /**
     * Only records an impression that the out-of-stock error was shown; it changes no state.
     */
    override fun onOutOfStockShown(bagItem: CartItem?, variant: CartProductVariant?) {
        fragment.shoppingBagLogger.track(
            eventName = "out_of_stock_error",
            itemType = "impression",
            source = fragment.shoppingBagViewModel.argument?.source,
            productId = bagItem?.productId,
            productName = bagItem?.productName,
            variantId = variant?.variantId,
            variantSize = variant?.variantValue,
            shoppingBagCartId = fragment.shoppingBagViewModel.cartId,
            extraParams = GsonParser.toJson(
                mapOf(
                    "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                    "stid" to fragment.shoppingBagViewModel.argument?.streamId
                )
            )
        )

    }

    /**
     * fragment.selectedIndex keeps the last inset handled, so a repeated equal value skips the
     * layout change.
     */
    override fun onBottomInsetChanged(bottomInset: Int) {
        if (fragment.selectedIndex != bottomInset) {
            fragment.selectedIndex = bottomInset
            // A positive inset has the navigation bar height subtracted: inset 300 with a 48 bar
            // gives margin 252. A zero or negative inset clears the margin to 0.
            val adjustedBottomInset = if (bottomInset > 0) {
                bottomInset - ActivityUtils.getNavigationBarHeight(fragment.context)
            } else 0

            // The cast requires the container's layout params to be FrameLayout.LayoutParams;
            // other params throw ClassCastException.
            val params = (fragment.binding.container as CoordinatorLayout).layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = adjustedBottomInset

            val container = fragment.binding.container as CoordinatorLayout
            // The margin is set on the params now, but they are reassigned in a posted runnable,
            // so the layout update runs on a later pass of the container's message queue.
            container.post {
                container.layoutParams = params
            }
        }
    }

    /**
     * Updates the fragment's payment details first, then logs the toggle with cart total and
     * expanded state; a null isExpanded is passed on unchanged.
     */
    override fun onPaymentDetailsToggled(isExpanded: Boolean?) {
        fragment.updatePaymentDetails(isExpanded)
        fragment.shoppingBagLogger.track(
            eventName = "payment_details_clicked",
            itemType = "click",
            source = fragment.shoppingBagViewModel.argument?.source,
            extraParams = GsonParser.toJson(mapOf(
                "chid" to fragment.shoppingBagViewModel.argument?.channelId,
                "stid" to fragment.shoppingBagViewModel.argument?.streamId,
                "cartAmount" to fragment.shoppingBagViewModel.totalAmount,
                "details_expanded" to isExpanded
            )),
            shoppingBagCartId = fragment.shoppingBagViewModel.cartId
        )
    }
}
