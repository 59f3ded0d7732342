/*
 * Inflates the store sheet and casts its root to CoordinatorLayout. It resolves the inner sheet
 * layout, the web view and the progress bar once at construction, so later access does no further
 * lookups.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The store sheet's view binding (layout pop_shop_bottom_sheet). */
class PopShopBottomSheetBinding(private val rootView: CoordinatorLayout) : ViewBinding {
    val bottomSheetLayout: ConstraintLayout = rootView.findViewById(R.id.bottomSheetLayout)
    val webView: WebView = rootView.findViewById(R.id.webView)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * With attach true the parent is returned and cast, so in that case the parent itself must
         * be a CoordinatorLayout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PopShopBottomSheetBinding(inflater.inflate(R.layout.pop_shop_bottom_sheet, parent, attach) as CoordinatorLayout)
    }
}
