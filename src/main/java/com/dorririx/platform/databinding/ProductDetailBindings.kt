/*
 * Inflates the product page layout and resolves every child view into a field once, in the
 * constructor, against the CoordinatorLayout root. The sheet's code sets prices, rating, variant
 * selection, shipping and return labels and the bag buttons through these fields. A missing or
 * mistyped id fails at construction rather than on first use.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dorririx.platform.R

/** The product page's view binding (layout product_detail_bottom_sheet). */
class ProductDetailBottomSheetBinding(private val rootView: CoordinatorLayout) : ViewBinding {
    val container: LinearLayout = rootView.findViewById(R.id.container)
    val close: TextView = rootView.findViewById(R.id.close)
    /**
     * This is a RecyclerView, so the product images come from an adapter the caller sets, not from
     * this binding.
     */
    val productImageViewList: RecyclerView = rootView.findViewById(R.id.productImageViewList)
    val brandLogoView: ImageView = rootView.findViewById(R.id.brandLogoView)
    val productTitle: TextView = rootView.findViewById(R.id.productTitle)
    val productRating: RatingBar = rootView.findViewById(R.id.productRating)
    val productRatingCount: TextView = rootView.findViewById(R.id.productRatingCount)
    val sellPrice: TextView = rootView.findViewById(R.id.sellPrice)
    val originalPrice: TextView = rootView.findViewById(R.id.originalPrice)
    val discountPercentage: TextView = rootView.findViewById(R.id.discountPercentage)
    /**
     * The variant selector is three separate views (background, label and arrow), each held in its
     * own field rather than as one group.
     */
    val selectVariantBackground: View = rootView.findViewById(R.id.selectVariantBackground)
    val selectVariant: TextView = rootView.findViewById(R.id.selectVariant)
    val selectVariantArrow: ImageView = rootView.findViewById(R.id.selectVariantArrow)
    val numberOfProduct: TextView = rootView.findViewById(R.id.numberOfProduct)
    val codIcon: ImageView = rootView.findViewById(R.id.codIcon)
    val codLabel: TextView = rootView.findViewById(R.id.codLabel)
    val dividerTwo: View = rootView.findViewById(R.id.dividerTwo)
    val freeShippingIcon: ImageView = rootView.findViewById(R.id.freeShippingIcon)
    val freeShippingLabel: TextView = rootView.findViewById(R.id.freeShippingLabel)
    val returnIcon: ImageView = rootView.findViewById(R.id.returnIcon)
    val returnLabel: TextView = rootView.findViewById(R.id.returnLabel)
    val dividerOne: View = rootView.findViewById(R.id.dividerOne)
    val productDetails: TextView = rootView.findViewById(R.id.productDetails)
    val productOutOfStock: TextView = rootView.findViewById(R.id.productOutOfStock)
    /**
     * addToBag, buyNow and goToBag are separate TextViews, so the caller switches between them
     * view by view.
     */
    val addToBag: TextView = rootView.findViewById(R.id.addToBag)
    val buyNow: TextView = rootView.findViewById(R.id.buyNow)
    val goToBag: TextView = rootView.findViewById(R.id.goToBag)
    /**
     * Despite its name, progressBar is a LottieAnimationView, so it is driven with animation calls
     * rather than ProgressBar methods.
     */
    val progressBar: LottieAnimationView = rootView.findViewById(R.id.progressBar)
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProductDetailBottomSheetBinding(inflater.inflate(R.layout.product_detail_bottom_sheet, parent, attach) as CoordinatorLayout)
    }
}
