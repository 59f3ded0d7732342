/*
 * Binds each variant to a ProductVariantViewHolder, which receives the tap listener when it is
 * created. Only the row whose position equals selectedPosition is marked as picked. Setting
 * variants or selectedPosition does not notify the adapter, so callers must refresh the affected
 * rows after changing either.
 */
package com.dorririx.platform.live.productdetail.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.databinding.ProductVariantItemBinding
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductVariantsDataModel
import com.dorririx.platform.live.productdetail.presentation.viewHolder.ProductVariantViewHolder

/** A product's variants, one row each; the row at [selectedPosition] shows as picked, a tapped row goes to [listener]. */
class ProductVariantsAdapter(private val listener: (variant: ProductVariantsDataModel, index: Int) -> Unit) :
    RecyclerView.Adapter<ProductVariantViewHolder>() {

    var variants: List<ProductVariantsDataModel> = emptyList()
    /**
     * -1 leaves every row unpicked, because no position equals it. For example, with three
     * variants and selectedPosition 1, only the middle row shows as picked.
     */
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductVariantViewHolder(ProductVariantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun getItemCount() = variants.size

    override fun onBindViewHolder(holder: ProductVariantViewHolder, position: Int) {
        holder.bind(variants[position])
        // Runs on every bind, so a recycled holder that last showed the picked row is reset to
        // unpicked.
        holder.setSelectedState(position == selectedPosition)
    }
}
