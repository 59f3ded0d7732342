/*
 * Sorts the product items of a commerce response into book and buy lists by the lowercased text of
 * each item's call to action. It also exposes a lazily created city provider and the star values 1
 * to 5. classifyItems empties both lists before filling them, so after each call they hold only
 * that response's items.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.common.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.lib_commerce_api.data.CommerceItem
import com.dorririx.lib_commerce_api.data.CommerceProductItem
import com.dorririx.lib_commerce_api.data.CommerceResponse
import com.dorririx.platform.live.page.domain.CityProvider

class SocialProofingWidgetContentBinding {
    private val nameCityProvider: CityProvider by lazy { NameCityProviderInit() }
    private val liveFeatReg: LiveFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.get() as FeatureRegistriesComponent).liveFeatureRegistry()
    }

    fun getNameCityProvider() = nameCityProvider

    val buyItems = ArrayList<CommerceItem>()
    val bookItems = ArrayList<CommerceItem>()

    val starRatings = listOf(1,2,3,4,5)

    /**
     * A null response leaves both lists empty. Example: CTA text "Book" becomes "book" and goes to
     * bookItems, while "Buy Now" matches neither constant and is skipped. Items that are not
     * CommerceProductItem, or that have no CTA text, are skipped too.
     */
    fun classifyItems(response: CommerceResponse?) {
        buyItems.clear()
        bookItems.clear()
        response?.items?.forEach { item ->
            if(item is CommerceProductItem){
                val context = item
                val ctaLowercase = context.cta?.ctaText?.text?.toLowerCase(Locale.current)
                if (ctaLowercase == BOOK) {
                    bookItems.add(item)
                } else if (context.cta?.ctaText?.text?.toLowerCase(Locale.current) == BUY) {
                    buyItems.add(item)
                }
            }
        }
    }

    companion object {
        private const val BOOK = "book"
        private const val BUY = "buy"
    }
}
