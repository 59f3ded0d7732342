package com.dorririx.platform.live.commerceTiles.presentation.views.utility

import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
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

    /** The stream's product variants by variant id, as the product tiles last loaded them. */
    val productVariants = HashMap<String, ProductVariantsDataModel>()

    fun updateVariants(variants: List<ProductVariantsDataModel>?) {
        variants?.forEach { variant -> variant.variantId?.let { productVariants[it] = variant } }
    }
}
