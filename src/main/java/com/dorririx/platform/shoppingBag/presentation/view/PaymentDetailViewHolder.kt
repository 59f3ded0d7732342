/*
 * Renders the bag's price summary from a PaymentDetails model: total, product and coupon
 * discounts, shipping and final amount, with a collapsible breakdown group. Three views act as the
 * toggle. Each tap flips isExpanded on the bound model object in place and reports the new value
 * to ShoppingBagListener. The group and the arrow change only when bind runs again.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.DrawableResources
import com.dorririx.platform.LayoutResources
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.databinding.PaymentDetailViewHolderBinding
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel
import com.dorririx.platform.shoppingBag.data.dataModels.PaymentDetails
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.utility.ViewBackgroundUtils

class PaymentDetailViewHolder(
    parent: ViewGroup,
    private val shoppingBagListener: ShoppingBagListener
) : ShoppingBagViewHolder(
    PaymentDetailViewHolderBinding.bind(
        LayoutInflater.from(parent.context).inflate(LayoutResources.payment_detail_view_holder, parent, false)
    ).root
) {

    companion object {
        /**
         * A null isExpanded counts as collapsed, so the first tap sets it to true. With a null
         * model nothing is flipped and null is reported.
         */
        private fun toggleExpanded(holder: PaymentDetailViewHolder, paymentDetails: PaymentDetails?) {
            paymentDetails?.apply {
                isExpanded = !(isExpanded == true)
            }
            holder.shoppingBagListener.onPaymentDetailsToggled(paymentDetails?.isExpanded)
        }
    }

    private val binding = PaymentDetailViewHolderBinding.bind(itemView)

    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

    init {
        // Starts collapsed; bind sets the real state from the model.
        binding.paymentDetailsGroup.visibility = if (false) View.VISIBLE else View.GONE
    }

    override fun bind(model: BaseCartModel) {
        if (model !is PaymentDetails) return
        binding.totalPrice.text = ViewBackgroundUtils.formatPrice(model.currency, model.total.toString())
        // A discount's label and its amount follow different checks. The label needs non-empty
        // (product) or non-blank (coupon) text, while the amount view shows whenever formatPrice
        // returns non-null.
        binding.productDiscountLabel.visibility = if (!model.productDiscount.isNullOrEmpty()) View.VISIBLE else View.GONE
        (ViewBackgroundUtils.formatPrice(model.currency, model.productDiscount)).let { binding.productDiscount.text = it; binding.productDiscount.visibility = if (it != null) View.VISIBLE else View.GONE }
        binding.couponDiscountLabel.visibility = if (model.couponDiscount.isNullOrBlank().not()) View.VISIBLE else View.GONE
        // With couponCode "SAVE10" the label uses the coupon_discount_name string filled with that
        // code; a null or blank code falls back to the plain coupon_discount string.
        binding.couponDiscountLabel.text =
            if (model.couponCode.isNullOrBlank()) {
                resourceProvider.getString(ResourceStrings.coupon_discount)
            } else {
                resourceProvider.getString(ResourceStrings.coupon_discount_name, model.couponCode)
            }
        (ViewBackgroundUtils.formatPrice(model.currency, model.couponDiscount)).let { binding.couponDiscount.text = it; binding.couponDiscount.visibility = if (it != null) View.VISIBLE else View.GONE }
        binding.shippingCharge.text = ViewBackgroundUtils.formatPrice(model.currency, model.shipping?.amount)
        binding.finalAmount.text = ViewBackgroundUtils.formatPrice(model.currency, model.finalAmount.toString())

        // Only true expands; false and null both keep the group hidden and show the down arrow.
        binding.paymentDetailsGroup.visibility = if (model.isExpanded == true) View.VISIBLE else View.GONE
        val drawable = if ((model.isExpanded == true))
            DrawableResources.ic_up_arrow_small
        else
            DrawableResources.ic_down_arrow_small
        binding.icPaymentDetailArrow.setImageDrawable(resourceProvider.getDrawable(drawable))
        // The handlers are reassigned on each bind, so they act on the model currently bound, not
        // on one from an earlier use of this recycled row.
        binding.icPaymentDetail.setOnClick { toggleExpanded(this, model) }
        binding.icPaymentDetailArrow.setOnClick { toggleExpanded(this, model) }
        binding.paymentDetailsTitle.setOnClick { toggleExpanded(this, model) }
    }
}
