package com.dorririx.platform.live.commerceTiles.presentation.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileClickModel
import kotlinx.coroutines.CoroutineScope

/**
 * The product tiles of a carousel: each shows its product's name; a tap hands the product with the carousel's
 * [navigationType] and its position to [itemClickListener].
 */
class CommerceTileAdapter(
    private val itemClickListener: (ProductTileClickModel?, Int) -> Unit,
    private val coroutineScope: () -> CoroutineScope?,
    private val navigationType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ProductDetailDataModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        (holder.itemView as TextView).text = product.name
        holder.itemView.setOnClickListener {
            itemClickListener(ProductTileClickModel(product, navigationType), holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = items.size
}
