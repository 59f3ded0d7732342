/*
 * Builds commerce URLs for the native commerce tile and decides whether the tile shows, taking
 * base URLs and the theme id from a theme feature registry. Each URL builder starts from
 * appendCommonParams, which adds the JWT, theme and app-name query parameters, then appends its
 * own parameters. When the registry holds no base URL, the builder returns null. The object also
 * keeps the last cart count and broadcasts each change.
 */
package com.dorririx.platform.live.commerceTiles.presentation.views.utility

import android.net.Uri
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.AppGatingFeatureRegistry
import com.dorririx.core.feature_registry.registries.ShopTabFeatureRegistry
import com.dorririx.core.feature_registry.registries.ThemeIdFeatureRegistry
import com.dorririx.core.util.Encryptor
import com.dorririx.platform.base.data.datasource.DataBroadcastSource
import com.dorririx.platform.base.data.models.CartItemCountData

object CommerceNativeConfigHelper {
    var cartItemCount: Int=0
    /**
     * Resolved once, on first use, from the shared feature-registry component; the two registries
     * below follow the same pattern.
     */
    private val themeIdFeatureRegistry: ThemeIdFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).themeIdFeatureRegistryProvider.get()
    }
    private val shopTabFeatureRegistry: ShopTabFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).shopTabFeatureRegistry()
    }
    private val appGatingFeatureRegistry: AppGatingFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).appGatingFeatureRegistry()
    }

    /**
     * Returns the builder rather than a string so callers can append their own parameters before
     * building; the theme id falls back to a fixed value when the registry has none.
     */
    fun appendCommonParams(
        baseUrl: String
    ): Uri.Builder {
        return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("externalappjwt", Encryptor.getExternalAppJwt())
            .appendQueryParameter("themeId", getThemeRegistry().themeId.value ?: "7")
            .appendQueryParameter("externalappname", "dorririx")
    }

    fun getCartItemsUrl(buyNowVariantIdValue:String?,quantityVal:Int?,mode:Int): String {
        val intentURL = Uri.parse("/shopping/carts/0/cartItems?buyerOptionOnStoreConflict=true")
        // Modes 103 and 108 also carry the buy-now variant and quantity
        return if(mode==103 || mode==108){
            // Example: mode 103, variant "V1" and quantity 2 give the base path plus
            // &buyNowProductVariantId=V1&buyNowQuantity=2; a null variant or quantity is appended
            // as the text "null".
            Uri.parse(intentURL.buildUpon().appendQueryParameter("buyNowProductVariantId", buyNowVariantIdValue.toString()).build().toString())
                .buildUpon().appendQueryParameter("buyNowQuantity",quantityVal.toString() ).build().toString()
        }else{
            intentURL.toString()
        }

    }

    fun getBuyNowUrl(
        variantId: String
    ): String? {
        val buyNowUrl = getThemeRegistry().buyNowUrl.value
        return buyNowUrl?.let {
            appendCommonParams(it)
                .appendQueryParameter("isBuyNow", true.toString())
                .appendQueryParameter("buyNowVariantId", variantId)
                .appendQueryParameter("buyNowVariantQuantity", "1")
                .build().toString()
        }
    }

    fun getCartUrl(
    ): String? {
        val cartUrl = getThemeRegistry().bagUrl.value
        return cartUrl?.let {
            appendCommonParams(it).build().toString()
        }
    }

    fun getAddToBagUrl(
    ): String? {
        // Uses the same buy-now base URL as getBuyNowUrl and differs only by isBuyNow=false and by
        // having no variant.
        val addToCartUrl = getThemeRegistry().buyNowUrl.value
        return addToCartUrl?.let {
            appendCommonParams(it)
                .appendQueryParameter("isBuyNow", false.toString())
                .build().toString()
        }
    }
    fun isCommerceTileEnabled(): Boolean {
        // True only when the theme's show flag is on, the shop tab is off and the commerce-tile
        // gate is on; evaluation stops at the first check that fails.
        return getThemeRegistry().show.isEnabled() && !shopTabFeatureRegistry.shopTab().isEnabled() && appGatingFeatureRegistry.commerceTile.isEnabled()
    }

    fun getThemeRegistry(): ThemeIdFeatureRegistry = themeIdFeatureRegistry

    fun updateCartItemCount(cartItemCount:Int){
        this.cartItemCount = cartItemCount
        // The same string serves as the broadcast key and as the tag inside the payload.
        DataBroadcastSource.broadcastData("cart_item_count_data", CartItemCountData(cartItemCount, "cart_item_count_data"))
    }
}
