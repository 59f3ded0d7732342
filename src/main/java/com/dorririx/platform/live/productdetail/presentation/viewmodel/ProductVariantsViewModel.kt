package com.dorririx.platform.live.productdetail.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileDataModel

/** The variant sheet's state: the product tile it was opened with (its choices and the pick) and where it was opened from. */
class ProductVariantsViewModel : ViewModel() {
    var selectedVariant: ProductTileDataModel? = null
    var variantType: Int = -1
}
