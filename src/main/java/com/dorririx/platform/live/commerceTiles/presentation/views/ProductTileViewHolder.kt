/*
 * Binds one product tile in a RecyclerView: image, brand logo, prices, discount badge and the
 * buy-now and add-to-bag buttons. Every tap is reported to itemClickListener as a
 * ProductTileClickModel with the holder's adapter position. The binding is set up once, with
 * static backgrounds and Lottie animations loaded but stopped, and bind then resets and redraws
 * the tile on each call. A selected model fades in a stronger border, plays the pin animation and
 * starts a coroutine, kept in borderJob, that replays the glaze. Binding a null or unselected
 * model cancels that job, so a recycled holder does not keep animating.
 */
package com.dorririx.platform.live.commerceTiles.presentation.views

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.setClickListener
import com.dorririx.core.kotlinExtensions.setLottieAnimation
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.core.util.DisplayUtils
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.AppResources2
import com.dorririx.platform.ColorResources
import com.dorririx.platform.DrawableResources
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.databinding.ProductTileViewHolderBinding
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileClickModel
import com.dorririx.platform.utility.ViewBackgroundUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The root is inflated without attaching to parent, as RecyclerView adds it itself. coroutineScope
 * is a function, so the scope is looked up at each bind rather than fixed at construction.
 */
class ProductTileViewHolder(
    parent: ViewGroup,
    val itemClickListener: ((ProductTileClickModel, Int) -> Unit),
    val coroutineScope: () -> CoroutineScope?
) : RecyclerView.ViewHolder(ProductTileViewHolderBinding.bind(LayoutInflater.from(parent.context).inflate(AppResources2.product_tile_view_holder, parent, false)).root) {

    /**
     * Lazy and declared before binding, so its delegate exists when the binding initializer calls
     * createBackground.
     */
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider()
    }

    /**
     * Binds the already inflated itemView again. This setup runs once per holder, and the root
     * stays hidden until bind receives a non-null model.
     */
    val binding = ProductTileViewHolderBinding.bind(itemView).apply {
        root.hide()
        // Strike-through is added to the existing paint flags.
        originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        borderView.background = createBackground(4, ColorResources.white)
        tileBackgroundView.background = createBackground(4, ColorResources.white)
        buyNowTextView.background = createBackground(4, strokeColor = ColorResources.strawberry, strokeWidth = 1)
        brandLogoView.background = createBackground(4, strokeColor = ColorResources.white_five, strokeWidth = 1)
        discountPercentageView.background = createBackground(2, ColorResources.product_tile_discount_view_bg)
        discountPercentageView.hide()

        // Each animation is loaded and then cancelled, so it sits idle until a selected model
        // plays it.
        pinnedIcon.setLottieAnimation("pinned_product")
        pinnedIcon.cancelAnimation()

        borderGlazeAnimationView.setLottieAnimation("glaze")
        borderGlazeAnimationView.cancelAnimation()
    }

    private var borderJob: Job? = null

    // Radius and stroke width are given in dp, colors as resource ids
    private fun createBackground(
        radius: Int? = null,
        color: Int? = null,
        strokeColor: Int? = null,
        strokeWidth: Int? = null
    ): GradientDrawable = GradientDrawable().apply {
        radius?.let { cornerRadius = DisplayUtils.dpToPx(it.toFloat()).toFloat() }
        color?.let { setColor(resourceProvider.getColor(it)) }
        // A stroke is drawn only when both color and width are given; either one alone is ignored.
        if (strokeColor != null && strokeWidth != null) {
            setStroke(DisplayUtils.dpToPx(strokeWidth.toFloat()), resourceProvider.getColor(strokeColor))
        }
    }

    /**
     * A sourceType of 102 maps to 114 and any other value to 108; only the buy-now tap uses this,
     * and only when the product has no mapped variant.
     */
    private fun getActionType(sourceType: Int): Int = if (sourceType == 102) 114 else 108

    /**
     * Same rule for add to bag: 102 gives 113, and anything else gives 106.
     */
    private fun getAddToBagActionType(sourceType: Int): Int = if (sourceType == 102) 113 else 106

    /**
     * The price views and badge are hidden first because a recycled holder may still show the
     * previous product's values.
     */
    fun bind(model: ProductDetailDataModel?, sourceType: Int) {
        with(binding) {
            originalPriceView.hide()
            sellPriceView.hide()
            discountPercentageView.hide()
            if (model == null) {
                // Stops a glaze loop left from an earlier selected bind before the tile is hidden.
                borderJob?.cancel()
                borderGlazeAnimationView.pauseAnimation()
                binding.root.hide()
                return
            } else {
                binding.root.show()
            }
            if (model.selected) {

                // Create border
                borderView.alpha = 0f
                // The selected background adds a 2 dp strawberry stroke to the white fill and
                // fades in from alpha 0 over 500 ms.
                borderView.background = createBackground(4, ColorResources.white, ColorResources.strawberry, 2)
                borderView.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .start()

                // Pin Product
                pinnedIcon.show()
                pinnedIcon.playAnimation()

                // Transform Product
                borderJob?.cancel()
                // The old job is cancelled first, so repeated binds of a selected tile leave a
                // single loop. The glaze appears after 500 ms, as the border fade ends, then
                // replays every 3000 ms until the job is cancelled. If coroutineScope() returns
                // null, borderJob becomes null and no glaze is shown.
                borderJob =
                    coroutineScope()?.launch {
                        delay(500)
                        borderGlazeAnimationView.show()
                        while (true) {
                            borderGlazeAnimationView.playAnimation()
                            delay(3000)
                        }
                    }
            } else {
                borderJob?.cancel()

                // Unselected tiles get a white_five fill when sourceType is 102 and white
                // otherwise, with no stroke.
                val colorToBeApplied = if (sourceType == 102) ColorResources.white_five else ColorResources.white
                // Stops a fade still running from a selected bind; otherwise the fade would keep
                // changing alpha after it is set to 1.
                borderView.animate().cancel()
                borderView.alpha = 1f
                borderView.background = createBackground(4, colorToBeApplied)
                pinnedIcon.pauseAnimation()
                pinnedIcon.hide() // hide at bind
                borderGlazeAnimationView.pauseAnimation()
                borderGlazeAnimationView.hide() // hide at bind
            }

            // The cover image is reloaded on every bind, while the logo shows only when logoUrl is
            // non-null.
            Glide.with(productImageView).load(model.coverImageUrl).into(productImageView)
            model.logoUrl?.let { url ->
                Glide.with(brandLogoView).load(url).into(brandLogoView)
                brandLogoView.show()
            } ?: run {
                // INVISIBLE, unlike GONE, keeps the space the logo takes in the layout.
                brandLogoView.visibility = View.INVISIBLE
            }
            discountPercentageView.text = model.discount
            // The badge shows only when discount is non-null.
            discountPercentageView.isVisible = model.discount != null
            // Each price view shows only when getPriceText returns non-null text. The
            // struck-through original price also needs a discount, so a product with no discount
            // shows only its sell price.
            ViewBackgroundUtils.getPriceText(model.currencySymbol, model.sellPrice?.toString()).let { sellPriceText ->
                sellPriceView.text = sellPriceText
                sellPriceView.isVisible = sellPriceText != null
            }
                .also {
                    val originalPriceText = ViewBackgroundUtils.getPriceText(model.currencySymbol, model.originalPrice?.toString())
                    originalPriceView.text = originalPriceText
                    originalPriceView.isVisible = model.discount != null && originalPriceText != null
                }
            buyNowButton.background = createBackground(4, ColorResources.strawberry)
            // Products with a mapped variant send navigation type 107 whatever the sourceType;
            // others use getActionType.
            buyNowButton.setClickListener {
                itemClickListener(
                    if (model.hasMappedVariant()) {
                        ProductTileClickModel(productDetailDataModel = model, navigationType = 107)
                    } else {
                        ProductTileClickModel(
                            productDetailDataModel = model,
                            navigationType = getActionType(sourceType)
                        )
                    },
                    bindingAdapterPosition
                )
            }
            // Label and icon follow the same variant check: go-to-bag text with its icon,
            // otherwise buy-now text with no icon.
            buyNowTextView.apply {
                val isVariantUi = model.hasMappedVariant()
                setCompoundDrawablesWithIntrinsicBounds(if (isVariantUi) DrawableResources.ic_go_to_bag else 0, 0, 0, 0)
                text = resourceProvider.getString(if (isVariantUi) ResourceStrings.go_to_bag else ResourceStrings.buy_now)
            }
            addToBagButton.background = createBackground(4, ColorResources.white, ColorResources.strawberry, 1)
            // Hidden for products with a mapped variant.
            binding.addToBagButton.isVisible = !model.hasMappedVariant()
            addToBagButton.setClickListener {
                itemClickListener(
                    ProductTileClickModel(
                        model,
                        getAddToBagActionType(sourceType)
                    ), bindingAdapterPosition
                )
            }
            // A tap elsewhere on the tile sends type 105. Each listener reads
            // bindingAdapterPosition when the tap happens, not when the tile is bound.
            root.setClickListener {
                itemClickListener(
                    ProductTileClickModel(
                        model,
                        105
                    ), bindingAdapterPosition
                )
            }
        }
    }

    companion object {
        private const val DEFAULT_SOURCE_TYPE = 0
    }
}
