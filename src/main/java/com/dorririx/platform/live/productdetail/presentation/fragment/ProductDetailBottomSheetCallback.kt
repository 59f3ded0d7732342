package com.dorririx.platform.live.productdetail.presentation.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The product page's sheet moves: dragged down out of sight, the page closes. */
class ProductDetailBottomSheetCallback(private val fragment: ProductDetailBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.dismissSheet()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
