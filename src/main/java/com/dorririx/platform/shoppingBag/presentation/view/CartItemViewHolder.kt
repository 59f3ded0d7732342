/*
 * Renders one shopping-bag entry in a RecyclerView and forwards its taps to a ShoppingBagListener.
 * Construction inflates the layout, builds its drawables once and sets the row and its optional
 * badges gone. bind then fills in prices, coupon and sold-out state, the low-inventory label, and
 * the size and quantity for a CartItem. The coupon block runs before the sold-out block, so an
 * out-of-stock item's sold-out styling overwrites the coupon label. findVariant picks the variant
 * that bind shows and passes to the callbacks.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import coil.load
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorririx.core.kotlinExtensions.setClickListener
import com.dorririx.core.kotlinExtensions.setGone
import com.dorririx.core.kotlinExtensions.setVisible
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.R
import com.dorririx.platform.databinding.CartItemBinding
import com.dorririx.platform.ColorResources
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.shoppingBag.data.dataModels.CartItem
import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.utility.ViewBackgroundUtils
import com.dorririx.lib_common.di.ResourceProviderComponentHolder

/**
 * The super constructor inflates cart_item_view_holder without attaching it to parent; the binding
 * created there is discarded and init binds itemView again.
 */
class CartItemViewHolder(parent: ViewGroup, shoppingBagListener: ShoppingBagListener) :
    RecyclerView.ViewHolder(
        CartItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.cart_item_view_holder, parent, false)
        ).root
    ) {

    private val listener = shoppingBagListener
    private val binding : CartItemBinding
    /**
     * Resolved through the platform component on first use, which is the first bind that has
     * coupon text.
     */
    private val htmlHelper by lazy { (PlatformComponentHolder.holder.get() as PlatformComponent).dataComponent().provideHtmlHelper() }
    /**
     * Although lazy, this is resolved during construction because init already uses it for the
     * backgrounds.
     */
    private val resourceProvider by lazy { (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider() }

    init {
        binding = CartItemBinding.bind(itemView)

        with (binding) {
            root.setGone()
            soldOutBackground.setGone()
            icSoldOut.setGone()

            // OR-ing the flag adds the strike-through while keeping any paint flags already set.
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            couponLabelBackground.background = ViewBackgroundUtils.simpleRoundCornerView(4, ColorResources.green_soft, resourceProvider = resourceProvider)
            couponLabelBackground.setGone()
            icCouponApplied.background = ViewBackgroundUtils.simpleRoundCornerView(colorId = ColorResources.product_tile_discount_view_bg, shape = 1, resourceProvider = resourceProvider)
            icCouponApplied.setGone()
            selectSize.background = ViewBackgroundUtils.simpleRoundCornerView(4, strokeColor = ColorResources.white_five, strokeWidth = 1, resourceProvider = resourceProvider)
            selectQuantity.background = ViewBackgroundUtils.simpleRoundCornerView(4, strokeColor = ColorResources.white_five, strokeWidth = 1, resourceProvider = resourceProvider)
            // Only the bottom corners are rounded
            lowInventoryLabel.background = GradientDrawable().apply {
                val radius = DimenUtils.dpToPx(4).toFloat()
                // GradientDrawable reads eight values as x and y radius pairs for top-left,
                // top-right, bottom-right and bottom-left, so the four leading zeros square off
                // the top.
                cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                setColor(resourceProvider.getColor(ColorResources.strawberry))
            }
            lowInventoryLabel.setGone()
        }
    }

    fun bind(item: CartItem?) {
        // Price views are reset before the null check so a recycled holder does not keep old
        // prices; a null item returns after this reset and leaves the rest of the row as it was.
        binding.originalPrice.setGone()
        binding.sellPrice.setGone()
        binding.discountPercentage.setGone()
        if (item == null) return
        with (binding) {
            root.setVisible()
            productImageView.load(item.thumbnailUrl)
            (item.productName).let { productName.text = it; productName.visibility = if (it != null) View.VISIBLE else View.GONE }
            (item.discountPercentage).let { discountPercentage.text = it; discountPercentage.visibility = if (it != null) View.VISIBLE else View.GONE }
            (ViewBackgroundUtils.getString(item.currencySymbol, item.discountedPrice?.toString())).let { sellPrice.text = it; sellPrice.visibility = if (it != null) View.VISIBLE else View.GONE }
            val oP = ViewBackgroundUtils.getString(item.currencySymbol, item.originalPrice?.toString())
            originalPrice.text = oP
            // The struck-through original price appears only when there is also a discount
            // percentage, so a price without a discount stays gone.
            originalPrice.visibility = if ((item.discountPercentage != null && oP != null)) View.VISIBLE else View.GONE

            // Coupon handling comes first; the sold-out branch below can overwrite the label text,
            // colour and background set here.
            val couponText = item.couponDescriptionTxt
            couponText?.let {
                couponLabelBackground.setVisible()
                soldOutBackground.setGone()
                icCouponApplied.setVisible()
                couponAppliedLabel.text = htmlHelper.fromHTML(couponText)
                couponAppliedLabel.setTextColor(resourceProvider.getColor(ColorResources.grey_shade_text))
                couponAppliedLabel.setVisible()
            } ?: run {
                couponLabelBackground.setGone()
                couponAppliedLabel.setGone()
                icCouponApplied.setGone()
            }

            val soldOutColor = ColorResources.white_60
            val isSoldOut = item.outOfStock
            val couponOr = item.couponDescriptionTxt
            // outOfStock is nullable, so null counts as in stock and takes the else branch.
            if ((isSoldOut == true)) {
                icSoldOut.setVisible()
                icCouponApplied.visibility = View.INVISIBLE
                // setBackgroundColor replaces the rounded green drawable from init, which is why
                // the else branch rebuilds it.
                couponLabelBackground.setBackgroundColor(resourceProvider.getColor(ColorResources.white))
                couponLabelBackground.setVisible()
                soldOutBackground.setBackgroundColor(resourceProvider.getColor(soldOutColor))
                soldOutBackground.setVisible()
                couponAppliedLabel.text = resourceProvider.getString(ResourceStrings.sold_out_msg)
                couponAppliedLabel.setTextColor(resourceProvider.getColor(ColorResources.ketchup))
                couponAppliedLabel.setVisible()
            } else {
                icSoldOut.setGone()
                // Rebuilt on every in-stock bind because a recycled holder may still carry the
                // plain white background from a sold-out item.
                couponLabelBackground.background = ViewBackgroundUtils.simpleRoundCornerView(4, ColorResources.green_soft, resourceProvider = resourceProvider)
                couponLabelBackground.visibility = if (couponOr != null) View.VISIBLE else View.GONE
                soldOutBackground.setGone()
                couponAppliedLabel.visibility = if (couponOr != null) View.VISIBLE else View.GONE
            }

            // The chosen variant drives the size, quantity and low-inventory views and is passed
            // to each callback; it is null when nothing matches.
            val variant = findVariant(item.productVariantBriefList, item.productVariantId)
            (variant?.lowInventoryText).let { lowInventoryLabel.text = it; lowInventoryLabel.visibility = if (it != null) View.VISIBLE else View.GONE }
            selectSize.text = variant?.size
            val qty = variant?.quantity.toString()
            selectQuantity.text = resourceProvider.getString(ResourceStrings.qty_label, qty)

            // Listeners are reassigned on every bind so they capture the current item and variant;
            // bindingAdapterPosition is read when the tap happens, not at bind time.
            selectSize.setClickListener {
                // Size changes are offered only when there is a choice: a list of 2 variants
                // forwards the tap, while a list of 1 or a null list does nothing.
                if ((item.productVariantBriefList?.size ?: 0) > 1) {
                    listener.onVariantChanged(item, variant, bindingAdapterPosition)
                }
            }

            selectQuantity.setClickListener {
                listener.onQuantityChanged(item, variant, bindingAdapterPosition)
            }

            icDelete.setClickListener {
                listener.onShoppingBagItemRemoved(item, variant)
            }

            productName.setClickListener {
                listener.onProductTileClicked(item, variant)
            }
            productImageView.setClickListener {
                listener.onProductTileClicked(item, variant)
            }
        }
    }

    /**
     * Returns the first entry whose id is non-null and whose variantId equals key; a null list or
     * no match gives null.
     */
    fun findVariant(list: ArrayList<CartProductVariant?>?, key: String?): CartProductVariant? {
        return list?.find {
            // ignoreCase is false, so "ab" does not match "AB"; a null key matches only a null
            // variantId.
            it?.id != null && key.equals(it.variantId, false)
        }
    }
}
