/*
 * Inflates the variant sheet and its rows. The sheet binding resolves its separator, title,
 * variant list and call-to-action views. Each row binding wraps one inflated product_variant_item
 * and holds that row's pointer image, name and remaining count.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R

/** The variant sheet's view binding (layout product_variant_bottom_sheet). */
class ProductVariantBottomSheetBinding(private val rootView: ConstraintLayout) : ViewBinding {
    val viewCtaSeparator: View = rootView.findViewById(R.id.viewCtaSeparator)
    val labelSelectVariant: TextView = rootView.findViewById(R.id.labelSelectVariant)
    val rcvProductVariants: RecyclerView = rootView.findViewById(R.id.rcvProductVariants)
    val variantCta: TextView = rootView.findViewById(R.id.variantCta)
    /**
     * A ConstraintLayout Group, so setting its visibility applies to all views it references in
     * the layout, with one call.
     */
    val groupVariantCta: Group = rootView.findViewById(R.id.groupVariantCta)
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProductVariantBottomSheetBinding(inflater.inflate(R.layout.product_variant_bottom_sheet, parent, attach) as ConstraintLayout)
    }
}

/** One variant row's view binding (layout product_variant_item). */
class ProductVariantItemBinding(private val rootView: LinearLayout) : ViewBinding {
    val imageVariantPointer: ImageView = rootView.findViewById(R.id.imageVariantPointer)
    val textProductVariantName: TextView = rootView.findViewById(R.id.textProductVariantName)
    val textVariantLeftCount: TextView = rootView.findViewById(R.id.textVariantLeftCount)
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With attach false and a parent, the row takes layout params from the parent while
         * inflate still returns the row's own LinearLayout. With attach true, inflate returns the
         * parent, and the cast then requires the parent to be a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ProductVariantItemBinding(inflater.inflate(R.layout.product_variant_item, parent, attach) as LinearLayout)
    }
}
