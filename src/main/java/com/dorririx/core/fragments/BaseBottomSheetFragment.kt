package com.dorririx.core.fragments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A live bottom sheet: [dismissBottomSheet] closes it and tells the sheet first ([onBottomSheetClosed]). */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    abstract fun onBottomSheetClosed()

    fun dismissBottomSheet() {
        onBottomSheetClosed()
        dismissAllowingStateLoss()
    }
}
