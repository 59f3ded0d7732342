/*
 * Binds the shopping bag screen and its rows. Only the bag fragment is inflated here; every other
 * binding wraps a view inflated elsewhere and looks up its children by id. The bag screen and the
 * coupon row both embed the shimmer binding for their loading placeholders. LiveDestinationBinding
 * serves two layouts by resolving its views in getters.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dorririx.platform.R
import com.dorririx.platform.shoppingBag.presentation.view.CouponTimerCustomTextView
import com.facebook.shimmer.ShimmerFrameLayout

/** The shopping bag's view bindings (layouts fragment_shopping_bag and the bag's rows). */
class BagProductShimmerBinding(private val rootView: ShimmerFrameLayout) : ViewBinding {
    /**
     * An alias of the root: the shimmer layout itself is the placeholder, so starting or stopping
     * shimmer on shimmerView acts on the whole binding.
     */
    val shimmerView: ShimmerFrameLayout = rootView
    override fun getRoot(): ShimmerFrameLayout = rootView

    companion object {
        /**
         * Casts only; the view passed must already be a ShimmerFrameLayout, or this throws
         * ClassCastException.
         */
        fun bind(view: View) = BagProductShimmerBinding(view as ShimmerFrameLayout)
    }
}

/**
 * The inflated bag screen, with its lists, empty-bag state, loading placeholder, bottom buttons
 * and progress animation, all looked up once from the CoordinatorLayout root.
 */
class FragmentShoppingBagBinding(private val rootView: CoordinatorLayout) : ViewBinding {
    val bgTransparentView: View = rootView.findViewById(R.id.bgTransparentView)
    /**
     * A second CoordinatorLayout inside the root, found by id, and distinct from the root that
     * getRoot returns.
     */
    val container: CoordinatorLayout = rootView.findViewById(R.id.container)
    val headerViewContainer: View = rootView.findViewById(R.id.headerViewContainer)
    val close: TextView = rootView.findViewById(R.id.close)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val emptyCartBackground: View = rootView.findViewById(R.id.emptyCartBackground)
    val icEmptyCart: ImageView = rootView.findViewById(R.id.icEmptyCart)
    val emptyCartTitle: TextView = rootView.findViewById(R.id.emptyCartTitle)
    val emptyCartDivider: View = rootView.findViewById(R.id.emptyCartDivider)
    val emptyCartSubTitle: TextView = rootView.findViewById(R.id.emptyCartSubTitle)
    /**
     * Built through BagProductShimmerBinding.bind, so the view with id shimmerViewLayout must be a
     * ShimmerFrameLayout, or construction fails on the cast.
     */
    val shimmerViewLayout = BagProductShimmerBinding.bind(rootView.findViewById(R.id.shimmerViewLayout))
    val productList: RecyclerView = rootView.findViewById(R.id.productList)
    val bottomCtaContainer: View = rootView.findViewById(R.id.bottomCtaContainer)
    val checkout: TextView = rootView.findViewById(R.id.checkout)
    val btnBackToLiveStream: TextView = rootView.findViewById(R.id.btnBackToLiveStream)
    val progressBar: LottieAnimationView = rootView.findViewById(R.id.progressBar)
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentShoppingBagBinding(inflater.inflate(R.layout.fragment_shopping_bag, parent, attach) as CoordinatorLayout)
    }
}

/**
 * Bound on two layouts: cart_view_holder (the list of the bag's items, its root) and
 * live_destination_fragment (the live tab page's child container).
 */
class LiveDestinationBinding(private val rootView: View) : ViewBinding {
    /**
     * A getter, not a stored value, so the cast runs on every access. It only succeeds when the
     * binding wraps cart_view_holder, whose root is the RecyclerView; reading it on the other
     * layout throws ClassCastException.
     */
    val recyclerView: RecyclerView get() = rootView as RecyclerView
    /**
     * Also looked up on every access, so it only works on live_destination_fragment. On the cart
     * list no container is found, and the non-null return type makes the access throw.
     */
    val container: FrameLayout get() = rootView.findViewById(R.id.container)
    override fun getRoot(): View = rootView

    companion object {
        /**
         * No cast or lookup happens here, which is what lets one binding wrap either layout; an
         * error appears only when the getter for the other layout is read.
         */
        fun bind(view: View) = LiveDestinationBinding(view)
    }
}

/**
 * One bag item row, with its image, name, prices, size and quantity, sold-out and coupon-applied
 * marks and delete control, resolved once at construction.
 */
class CartItemBinding(private val rootView: View) : ViewBinding {
    val productImageView: ImageView = rootView.findViewById(R.id.productImageView)
    val soldOutBackground: View = rootView.findViewById(R.id.soldOutBackground)
    val icSoldOut: ImageView = rootView.findViewById(R.id.icSoldOut)
    val productName: TextView = rootView.findViewById(R.id.productName)
    val sellPrice: TextView = rootView.findViewById(R.id.sellPrice)
    val originalPrice: TextView = rootView.findViewById(R.id.originalPrice)
    val discountPercentage: TextView = rootView.findViewById(R.id.discountPercentage)
    val selectSize: TextView = rootView.findViewById(R.id.selectSize)
    val selectQuantity: TextView = rootView.findViewById(R.id.selectQuantity)
    val lowInventoryLabel: TextView = rootView.findViewById(R.id.lowInventoryLabel)
    val icDelete: View = rootView.findViewById(R.id.icDelete)
    val couponLabelBackground: View = rootView.findViewById(R.id.couponLabelBackground)
    val icCouponApplied: ImageView = rootView.findViewById(R.id.icCouponApplied)
    val couponAppliedLabel: TextView = rootView.findViewById(R.id.couponAppliedLabel)
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = CartItemBinding(view)
    }
}

/**
 * The payment summary row: a header with its arrow, plus the details group with the total, product
 * and coupon discounts, shipping and final amount.
 */
class PaymentDetailViewHolderBinding(private val rootView: View) : ViewBinding {
    val icPaymentDetail: ImageView = rootView.findViewById(R.id.icPaymentDetail)
    val paymentDetailsTitle: TextView = rootView.findViewById(R.id.paymentDetailsTitle)
    val icPaymentDetailArrow: ImageView = rootView.findViewById(R.id.icPaymentDetailArrow)
    val paymentDetailsGroup: View = rootView.findViewById(R.id.paymentDetailsGroup)
    val totalPrice: TextView = rootView.findViewById(R.id.totalPrice)
    val productDiscountLabel: TextView = rootView.findViewById(R.id.productDiscountLabel)
    val productDiscount: TextView = rootView.findViewById(R.id.productDiscount)
    val couponDiscountLabel: TextView = rootView.findViewById(R.id.couponDiscountLabel)
    val couponDiscount: TextView = rootView.findViewById(R.id.couponDiscount)
    val shippingCharge: TextView = rootView.findViewById(R.id.shippingCharge)
    val finalAmount: TextView = rootView.findViewById(R.id.finalAmount)
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = PaymentDetailViewHolderBinding(view)
    }
}

/**
 * The coupon entry row: a shimmer placeholder, the content group with the code input and apply
 * button, the applied label and the coupon list.
 */
class CouponViewHolderBinding(private val rootView: View) : ViewBinding {
    /**
     * The view with id shimmerView must be a ShimmerFrameLayout; it goes through the same bind as
     * the bag screen's placeholder.
     */
    val shimmerView = BagProductShimmerBinding.bind(rootView.findViewById(R.id.shimmerView))
    val contentGroup: View = rootView.findViewById(R.id.contentGroup)
    val inputContainer: View = rootView.findViewById(R.id.inputContainer)
    val couponInput: EditText = rootView.findViewById(R.id.couponInput)
    val applyButton: TextView = rootView.findViewById(R.id.applyButton)
    /**
     * The ids icCouponApplied and couponAppliedLabel also appear in CartItemBinding and
     * CouponItemBinding. Each binding searches only its own root, so the shared ids do not clash.
     */
    val icCouponApplied: ImageView = rootView.findViewById(R.id.icCouponApplied)
    val couponAppliedLabel: TextView = rootView.findViewById(R.id.couponAppliedLabel)
    val couponList: RecyclerView = rootView.findViewById(R.id.couponList)
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = CouponViewHolderBinding(view)
    }
}

/**
 * One coupon in the list: its applied mark, title with arrow, description, code and
 * CouponTimerCustomTextView.
 */
class CouponItemBinding(private val rootView: View) : ViewBinding {
    val icCouponApplied: ImageView = rootView.findViewById(R.id.icCouponApplied)
    val couponTitle: TextView = rootView.findViewById(R.id.couponTitle)
    val icCouponArrow: ImageView = rootView.findViewById(R.id.icCouponArrow)
    val couponDescription: TextView = rootView.findViewById(R.id.couponDescription)
    val couponCode: TextView = rootView.findViewById(R.id.couponCode)
    val couponTimer: CouponTimerCustomTextView = rootView.findViewById(R.id.couponTimer)
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = CouponItemBinding(view)
    }
}
