/*
 * Shows a cart icon with an item-count badge on the live stream screen and opens the cart when
 * tapped. The constructor inflates the layout, looks up the count text and the icon, builds the
 * binding by hand and picks the icon drawable from the revamp config. The override of
 * updateCartVisibility recomputes visibility from feature flags and story details, then refreshes
 * the badge through setCartCount. Dependencies are resolved lazily from component holders.
 */
package com.dorririx.platform.live.cartbag.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.animation.core.b_2
import androidx.compose.animation.core.f
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.kotlinExtensions.setClickListener
import com.dorririx.core.livegrid.ShapeTextView
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.R
import com.dorririx.platform.databinding.CartBagViewBinding
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.di.PlatformFeatureComponent
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceNativeConfigHelper
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView

class CartBagView(context: Context, attrs: AttributeSet?) : LiveStreamBaseView(context, attrs) {

    val resourceProvider by lazy {
        (ResourceProviderComponentHolder.getResourceProviderComponent() as ResourceProviderComponent).resourceProvider()
    }

    val liveRevampConfig by lazy {
        (PlatformComponentHolder.getPlatformComponent() as PlatformComponent).liveRevampConfig()
    }

    val productTilesFeatReg by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).productTilesFeatureRegistry()
    }

    private val binding: CartBagViewBinding
    private val commerceNavigation by lazy {
        (PlatformComponentHolder.instance.componentFactory!!.invoke() as PlatformFeatureComponent).commerceNavigationListener()
    }

    init {
        // Wrap-content params let the view take the size of its icon and badge inside a
        // ConstraintLayout.
        layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        LayoutInflater.from(context).inflate(R.layout.cart_bag_view, this)
        val root: View = this
        val cartCountTextId = R.id.cartCountText
        // A missing child ID fails at once with a NullPointerException naming the resource, and
        // the cast on the next line throws if the view has a different type.
        val cartCountText = ViewBindings.findChildViewById<View>(root, cartCountTextId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        cartCountTextId
                    )
                )
            )
        cartCountText as ShapeTextView
        val cartIconId = R.id.cart_icon
        val cartIcon = ViewBindings.findChildViewById<View>(root, cartIconId)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        cartIconId
                    )
                )
            )
        cartIcon as AppCompatImageView
        // The binding must exist before setCartCount runs, because setCartCount reads the badge
        // through it.
        binding = CartBagViewBinding(this, cartCountText, cartIcon)
        b_2.p1(this, CommerceNativeConfigHelper.isCommerceTileEnabled())
        // The click action resolves commerceNavigation lazily, so the platform component factory
        // is first invoked on the first tap, and a null factory throws at that point.
        setClickListener(this) {
            commerceNavigation.openCart(
            )
        }
        if (liveRevampConfig.isNewCartIconEnabled()) {
            cartIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_cart_icon_new))
        } else {
            cartIcon.setImageDrawable(resourceProvider.getDrawable(R.drawable.ic_cart_bag))

        }
    }


    override fun updateCartVisibility() {
        super.updateCartVisibility()
        // When the cart bag is disabled, the earlier visibility is kept. Otherwise the product
        // tiles feature flag, the two story checks joined by OR, and the commerce tile flag are
        // all joined by AND.
        if (liveRevampConfig.isCartBagEnabled()) {
            b_2.p1(
                this, productTilesFeatReg.feature.isEnabled && (f.t0(liveWidgetViewConfig?.liveStoryDet?.isCommerceEnabled())
                        || f.t0(liveWidgetViewConfig?.liveStoryDet?.hasProductTiles())) && CommerceNativeConfigHelper.isCommerceTileEnabled()
            )
        }
        // The badge is refreshed after the visibility update, so a view that was just hidden skips
        // it.
        setCartCount(CommerceNativeConfigHelper.cartItemCount)
    }

    fun setCartCount(cartCount: Int?) {
        // A hidden view or a null count leaves the badge untouched. For example, a count of 3
        // shows "3", while a count of 0 sets the text to "0" and passes false to setVisibility.
        if (visibility == VISIBLE && cartCount != null) {
            binding.cartCountText.text = cartCount.toString()
            binding.cartCountText.setVisibility(cartCount != 0)
        }
    }
}
