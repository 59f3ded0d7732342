package com.dorririx.platform.live.commerceTiles.presentation.views.utility

import com.dorririx.platform.shoppingBag.data.dataModels.CartProductVariant

/** The commerce analytics' memory of variants: the bag's variant briefs and the variant keys added to the bag. */
object CommerceAnalytics {
    val variantKeyMap = HashMap<String, String>()
    val productVariantBriefs = ArrayList<CartProductVariant>()

    fun addProductVariantBrief(variants: List<CartProductVariant?>?) {
        variants?.filterNotNullTo(productVariantBriefs)
    }

    fun trackAddToBag(variantKey: String, variantId: String) {
        variantKeyMap[variantKey] = variantId
    }
}
