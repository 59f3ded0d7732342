/*
 * Renders the shopping bag's coupon row from a CouponDataModel: a horizontal list of offered
 * coupons, plus a text input with an apply or remove button. Taps leave through
 * ShoppingBagListener, either from a list item (through the adapter's callback, with the coupon
 * id) or from the button (the typed code, or the applied coupon's code and id). The row never
 * changes the model itself, so it only reflects a result on the next bind. Each bind reassigns
 * colours, backgrounds, text and click handlers, so a recycled row takes its look from the latest
 * model, except for views a branch leaves untouched. Window attach and detach of the row are
 * forwarded to an AttachedCommentHelper.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.requestInputFocus
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.util.ViewUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.ColorResources
import com.dorririx.platform.LayoutResources
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.databinding.CouponViewHolderBinding
import com.dorririx.platform.live.comment.util.AttachLifecycleAware
import com.dorririx.platform.live.comment.util.AttachedCommentHelper
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel
import com.dorririx.platform.shoppingBag.data.dataModels.CouponDataModel
import com.dorririx.platform.shoppingBag.presentation.adapters.CouponAdapter
import com.dorririx.platform.shoppingBag.presentation.listener.ShoppingBagListener
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.CoroutineScope

class CouponViewHolder(
    parent: ViewGroup,
    private val coroutineScope: () -> CoroutineScope,
    private val shoppingBagListener: ShoppingBagListener
) : ShoppingBagViewHolder(
    CouponViewHolderBinding.bind(
        LayoutInflater.from(parent.context).inflate(LayoutResources.coupon_view_holder, parent, false)
    ).root
), AttachLifecycleAware {

    private val binding = CouponViewHolderBinding.bind(itemView)

    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

    /**
     * Handler given to CouponAdapter for taps on listed coupons. It sends the code (null becomes
     * empty) and the id with the flag true, while codes typed and sent from the apply button go
     * with an empty id and false.
     */
    private val couponSelectListener by lazy {
        { couponId: String, code: String?->
            shoppingBagListener.onCouponSelected(code.orEmpty(), couponId, true)
        }
    }

    private val commentHelper: AttachedCommentHelper

    init {
        binding.couponList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The provider function itself is passed, so the adapter calls it rather than getting
            // a scope fixed at construction.
            adapter = CouponAdapter(coroutineScope, couponSelectListener)
        }
        binding.icCouponApplied.apply {
            background = ViewBackgroundUtils.createBackground(
                fillColor = ColorResources.product_tile_discount_view_bg,
                shapeType = GradientDrawable.OVAL,
                resourceProvider = resourceProvider)
            // Starts hidden; bind makes it visible only when an applied coupon is found and
            // couponMessage is non-null.
            hide()
        }
        // The row's context must be an Activity, otherwise this cast throws while the holder is
        // being built.
        commentHelper = AttachedCommentHelper(itemView.context as Activity, this)
        // Ties the helper to the row's time in the window rather than to bind calls.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener{
            override fun onViewDetachedFromWindow(view: View) {
                commentHelper.onDetached()
            }
            override fun onViewAttachedToWindow(view: View) {
                commentHelper.onAttached()
            }
        })
    }

    override fun bind(model: BaseCartModel) {
        if (model is CouponDataModel) {
            // No coupons loaded yet: show the placeholder instead of the content
            val coupons = model.coupons ?: run {
                // Returning here also skips the list update at the end of bind, so the adapter
                // keeps whatever coupons it last held.
                binding.contentGroup.hide()
                binding.shimmerView.root.show()
                binding.shimmerView.root.startShimmer()
                return
            }
            binding.shimmerView.root.stopShimmer()
            binding.shimmerView.root.hide()
            binding.contentGroup.show()
            // A tap on apply disables the button until the row is bound with the server's answer.
            ViewUtils.setEnabled(binding.applyButton, true)
            // A non-empty couponCode selects the strawberry-coloured style in the last branch; a
            // null or empty code selects the normal style, split by whether any coupon is marked
            // applied.
            val enteredCode = model.couponCode
            if (enteredCode.isNullOrEmpty()) {
                val message = model.couponMessage
                val inputCode = model.couponCode
                // First coupon whose isApplied is true, with null entries skipped. If no coupon is
                // applied the result is null, and the editable-input branch runs.
                val inputAppliedCoupon = coupons.find { it?.isApplied == true }
                if ((inputAppliedCoupon?.isApplied == true)) {
                    // The icon and label depend only on couponMessage, so an applied coupon with a
                    // null message shows neither.
                    binding.icCouponApplied.visibility = if (message != null) View.VISIBLE else View.GONE
                    (message).let { binding.couponAppliedLabel.text = it; binding.couponAppliedLabel.visibility = if (it != null) View.VISIBLE else View.GONE }
                    binding.couponAppliedLabel.setTextColor(
                        resourceProvider.getColor(ColorResources.product_tile_discount_view_bg)
                    )

                    binding.inputContainer.background = ViewBackgroundUtils.createBackground(
                        cornerRadius = 4,
                        fillColor = ColorResources.white_five,
                        strokeColor = ColorResources.white_five,
                        strokeWidth = 1,
                        resourceProvider = resourceProvider
                    )
                    binding.couponInput.apply {
                        setBackgroundColor(resourceProvider.getColor(ColorResources.white_five))
                        setText(inputAppliedCoupon?.code.toString())
                        setTextColor(resourceProvider.getColor(ColorResources.grey_shade_text))
                        isEnabled = false
                    }
                    binding.applyButton.apply {
                        text = resourceProvider.getString(ResourceStrings.remove)
                        setBackgroundColor(resourceProvider.getColor(ColorResources.white_five))
                        // Removal sends the applied coupon's own code and id, not the text
                        // currently in the input.
                        setOnClick {
                            shoppingBagListener.onCouponRemoved(inputAppliedCoupon?.code.orEmpty(), inputAppliedCoupon?.id.orEmpty())
                        }
                    }
                } else {
                    binding.couponAppliedLabel.hide()
                    binding.icCouponApplied.hide()
                    binding.inputContainer.background = ViewBackgroundUtils.createBackground(
                        cornerRadius = 4,
                        strokeColor = ColorResources.white_five,
                        strokeWidth = 1,
                        resourceProvider = resourceProvider
                    )
                    binding.couponInput.apply {
                        setBackgroundColor(resourceProvider.getColor(ColorResources.white))
                        setTextColor(resourceProvider.getColor(ColorResources.grey_shade_text))
                        // In this branch couponCode is already null or empty, so focus is
                        // requested on every bind that reaches here.
                        if (inputCode.isNullOrEmpty()) {
                            requestInputFocus()
                        }
                        isEnabled = true
                    }

                    binding.applyButton.apply {
                        text = resourceProvider.getString(ResourceStrings.apply)
                        setBackgroundColor(resourceProvider.getColor(ColorResources.white))
                        setOnClick {
                            // Only non-empty input is sent: the typed text goes as the code, with
                            // an empty coupon id and the flag false.
                            if (binding.couponInput.text.isNullOrEmpty().not()) {
                                ViewUtils.setEnabled(this@apply, false)
                                shoppingBagListener.onCouponSelected(
                                    binding.couponInput.text.toString(), "", false)
                            } else {
                                // Empty input only shows a short toast; nothing reaches the
                                // listener.
                                Toast.makeText(AppContextHolder.application, ResourceStrings.apply_valid_coupon, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            } else {
                // Reached when couponCode is non-empty. The label shows that code itself in
                // strawberry, and the input keeps its current text but gets strawberry colours.
                enteredCode?.let {
                    (it).let { binding.couponAppliedLabel.text = it; binding.couponAppliedLabel.visibility = if (it != null) View.VISIBLE else View.GONE }
                    binding.couponAppliedLabel.setTextColor(resourceProvider.getColor(ColorResources.strawberry))

                    binding.inputContainer.background = ViewBackgroundUtils.createBackground(
                        cornerRadius = 4,
                        fillColor = ColorResources.strawberry_o_10,
                        strokeColor = ColorResources.strawberry,
                        strokeWidth = 1,
                        resourceProvider = resourceProvider
                    )
                    binding.couponInput.apply {
                        setTextColor(resourceProvider.getColor(ColorResources.strawberry))
                        setBackgroundColor(resourceProvider.getColor(ColorResources.transparent))
                        isEnabled = true
                    }

                    // Only text and background are set here; the click handler stays as the
                    // previous bind assigned it.
                    binding.applyButton.apply {
                        text = resourceProvider.getString(ResourceStrings.apply)
                        setBackgroundColor(resourceProvider.getColor(ColorResources.transparent))
                    }
                }
            }

            binding.couponList.apply {
                (adapter as? CouponAdapter)?.let {
                    // Items are replaced wholesale and the whole list is redrawn, so every bind
                    // that has coupons refreshes all items, even unchanged ones.
                    it.items.clear()
                    it.items.addAll(coupons)
                    this.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Passes the count straight on to the shopping bag listener.
     */
    override fun onCouponPositionChanged(coupons: Int) {
        shoppingBagListener.onCouponPositionChanged(coupons)
    }
}
