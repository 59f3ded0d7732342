package com.dorririx.platform.live.commerceTiles.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.live.commerceTiles.presentation.views.ProductTileViewHolder
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductTileClickModel
import kotlinx.coroutines.CoroutineScope

/**
 * The product tiles of a carousel, each a [ProductTileViewHolder] of the carousel's [navigationType] (its source): a
 * tap hands the product with the tile's action code and its position to [itemClickListener].
 */
class CommerceTileAdapter(
    private val itemClickListener: (ProductTileClickModel?, Int) -> Unit,
    private val coroutineScope: () -> CoroutineScope?,
    private val navigationType: Int
) : RecyclerView.Adapter<ProductTileViewHolder>() {
    val items = ArrayList<ProductDetailDataModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductTileViewHolder(parent, itemClickListener, coroutineScope)

    override fun onBindViewHolder(holder: ProductTileViewHolder, position: Int) = holder.bind(items[position], navigationType)

    override fun getItemCount() = items.size
}
