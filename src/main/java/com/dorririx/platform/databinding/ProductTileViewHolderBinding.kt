/*
 * Wraps an already inflated product tile. bind casts the root to ConstraintLayout and passes each
 * child found by id to the constructor, which keeps them as public fields. Nothing is inflated
 * here, so the caller inflates the tile first and then calls bind.
 */
package com.dorririx.platform.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dorririx.platform.R

/** A stream's product tile's view binding (layout product_tile_view_holder). */
class ProductTileViewHolderBinding(
    private val rootView: ConstraintLayout,
    val tileBackgroundView: View,
    val borderView: View,
    val borderGlazeAnimationView: LottieAnimationView,
    val productImageView: ImageView,
    val brandLogoView: ImageView,
    val pinnedIcon: LottieAnimationView,
    val discountPercentageView: TextView,
    val sellPriceView: TextView,
    val originalPriceView: TextView,
    val buyNowButton: View,
    val buyNowTextView: TextView,
    val addToBagButton: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Arguments are positional, so the twelve lookups must stay in the constructor's order.
         * Several share a type, such as the two LottieAnimationViews and the TextViews, so a swap
         * would still compile but bind the wrong view.
         */
        fun bind(view: View) = ProductTileViewHolderBinding(view as ConstraintLayout, view.findViewById(R.id.tile_background_view),
            view.findViewById(R.id.border_view), view.findViewById(R.id.border_glaze_animation_view),
            view.findViewById(R.id.product_image_view), view.findViewById(R.id.brand_logo_view), view.findViewById(R.id.pinned_icon),
            view.findViewById(R.id.discount_percentage_view), view.findViewById(R.id.sell_price_view),
            view.findViewById(R.id.original_price_view), view.findViewById(R.id.buy_now_button), view.findViewById(R.id.buy_now_text_view),
            view.findViewById(R.id.add_to_bag_button))
    }
}
