/*
 * Pairs a tapped product with a navigation type, and @Keep stops code shrinkers from removing or
 * renaming it.
 */
package com.dorririx.platform.live.productdetail.data.dtomodel

import androidx.annotation.Keep

@Keep
data class ProductTileClickModel(
    val productDetailDataModel: ProductDetailDataModel?,
    val navigationType: Int
)
