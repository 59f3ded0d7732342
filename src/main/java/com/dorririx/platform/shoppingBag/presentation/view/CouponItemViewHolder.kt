/*
 * Shows one coupon in a RecyclerView row, with its title, description, code, an applied marker and
 * an expiry countdown. The init block styles the applied badge and links the timer view's expiry
 * callback to updateCouponSelection, so an expired coupon returns to the unselected look. bind
 * fills the texts, sets the selected state and click handler, and registers one attach listener
 * that starts the countdown on attach and stops it on detach.
 */
package com.dorririx.platform.shoppingBag.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.core.kotlinExtensions.clearView
import com.dorririx.core.kotlinExtensions.prepareView
import com.dorririx.core.kotlinExtensions.setOnClick
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.AppResources2
import com.dorririx.platform.ColorResources
import com.dorririx.platform.DrawableResources
import com.dorririx.platform.databinding.CouponItemBinding
import com.dorririx.platform.shoppingBag.data.dataModels.Coupon
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The row layout is inflated without attaching to parent, because RecyclerView adds the item view
 * itself. coroutineScope is a provider that is passed on to the timer rather than a scope held
 * here.
 */
class CouponItemViewHolder(
    parent: ViewGroup,
    private val coroutineScope: () -> CoroutineScope,
    private val couponSelectionListener: ((couponId: String, couponCode: String) -> Unit)?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(AppResources2.coupon_item_view_holder, parent, false).run {
            CouponItemBinding.bind(this)
        }.root
) {

    private val binding = CouponItemBinding.bind(itemView)

    private var attachStateListener: View.OnAttachStateChangeListener? = null

    // Resolved on first use from the shared holder; the cast throws if the holder returns a
    // different component type.
    private val resourceProvider by lazy {
        (ResourceProviderComponentHolder.get() as ResourceProviderComponent).resourceProvider()
    }

    init {
        binding.root.prepareView()
        with(binding.icCouponApplied) {
            background = ViewBackgroundUtils.getBackgroundDrawable(
                colorRes = ColorResources.product_tile_discount_view_bg,
                shape = 1,
                resourceProvider = resourceProvider
            )
            prepareView()
        }
        // couponTimer must be a CouponTimerCustomTextView or the cast throws. On expiry that view
        // passes false, so the badge and arrow are hidden.
        binding.couponTimer.run {
            (this as CouponTimerCustomTextView).couponExpiredListener = { isApplied ->
                updateCouponSelection(isApplied)
            }
        }
    }

    fun bind(coupon: Coupon?) {
        // A null coupon leaves the row as it was last bound.
        coupon ?: return
        binding.root.clearView()
        binding.couponTitle.text = coupon.title
        binding.couponDescription.text = coupon.description
        binding.couponCode.text = coupon.code

        // A null appliedStatus counts as not applied.
        val isApplied = (coupon.appliedStatus == true)
        val couponId = coupon.id
        val couponCode = coupon.code

        updateCouponSelection(isApplied)

        // The handler captures isApplied, id and code from this bind, so taps on an applied
        // coupon's row do nothing.
        binding.root.setOnClick {
            if (!isApplied) {
                couponSelectionListener?.invoke(couponId, couponCode)
            }
        }

        // The expiry countdown runs only while the item is attached to the window.
        attachStateListener?.let { itemView.removeOnAttachStateChangeListener(it) }
        // Removing the earlier listener first keeps one listener per holder across rebinds, so a
        // recycled row does not start timers for coupons it showed before.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                (binding.couponTimer as CouponTimerCustomTextView).run {
                    // With no expiry time, the timer is not started.
                    coupon.expiryTime?.let { expiredTime ->
                        this.timer.start(expiredTime, coroutineScope)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                (binding.couponTimer as CouponTimerCustomTextView).timer.stop()
            }
        }.also { attachStateListener = it })
    }

    // The badge and arrow always share visibility, and the row background switches between the
    // selected and plain placeholder drawables.
    fun updateCouponSelection(isApplied: Boolean) {
        binding.icCouponApplied.visibility = if (isApplied) View.VISIBLE else View.GONE
        binding.icCouponArrow.visibility = if (isApplied) View.VISIBLE else View.GONE
        binding.root.background = if (isApplied)
            resourceProvider.getDrawable(DrawableResources.ic_coupon_selected_placeholder)
        else
            resourceProvider.getDrawable(DrawableResources.ic_coupon_placeholder)
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }

}
