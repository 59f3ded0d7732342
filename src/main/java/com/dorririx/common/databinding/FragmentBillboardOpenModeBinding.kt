/*
 * Wraps the inflated billboard sheet layout. Each view field is looked up by id under the root
 * once, when the binding is built, so the binding must be made from an already inflated layout.
 */
package com.dorririx.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The billboard sheet's view binding (layout fragment_billboard_open_mode). */
class FragmentBillboardOpenModeBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * These nine fields hold the views found when the binding was built; later changes to the
     * layout's children are not followed.
     */
    val bottomSheetLayout: LinearLayout = rootView.findViewById(R.id.bottom_sheet_layout)
    val title: TextView = rootView.findViewById(R.id.title)
    val subTitle: TextView = rootView.findViewById(R.id.subTitle)
    val publishPost: TextView = rootView.findViewById(R.id.publishPost)
    val coinCost1: TextView = rootView.findViewById(R.id.coinCost1)
    val dividerLine1: View = rootView.findViewById(R.id.dividerLine1)
    val publishText: TextView = rootView.findViewById(R.id.publishText)
    val coinCost2: TextView = rootView.findViewById(R.id.coinCost2)
    val dividerLine2: View = rootView.findViewById(R.id.dividerLine2)
    /**
     * Returns the same FrameLayout the binding was built from.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Inflates the layout and casts the returned view to FrameLayout, which the binding's root
         * must be.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentBillboardOpenModeBinding(inflater.inflate(R.layout.fragment_billboard_open_mode, parent, attach) as FrameLayout)
    }
}
