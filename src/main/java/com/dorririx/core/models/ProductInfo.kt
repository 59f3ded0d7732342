/*
 * Holds the list found under "premiumButtonData". Because the list starts as an empty ArrayList,
 * an absent key still leaves a usable list.
 */
package com.dorririx.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
class ProductInfo {
    @Json(name = "premiumButtonData")
    var premiumButtonAttached:MutableList<PremiumFeatureButtonMeta> = ArrayList<PremiumFeatureButtonMeta>()
    companion object{
        @Transient
        private val OLD_DATA_INDICATOR_KEY:String="showPrice"
    }
}
