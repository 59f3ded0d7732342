/*
 * Shows a list of products as tiles, each inflated from the shop tile layout and bound with its
 * product, the shared timeout and the click callback the caller supplies.
 */
package glance.ui.sdk.producttiles.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import glance.content.sdk.model.producttiles.data.Product
import glance.ui.sdk.R
import glance.ui.sdk.producttiles.presentation.viewholder.ProductTileListViewHolder

class ProductTileListAdapter(
    val itemTileClickListener: ((id: Product, actionLink: String) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this does not refresh the list on its own; the adapter must still be notified.
     */
    var productsList: List<Product> = emptyList()
    var timoutDurationInSeconds: Double = 3.0

    override fun getItemCount() = productsList.size

    /**
     * The cast holds because every holder comes from onCreateViewHolder, which ignores viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ProductTileListViewHolder).bind(productsList.getOrNull(position), timoutDurationInSeconds)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTileListViewHolder {

        return ProductTileListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_shop_product_tile,
                    parent,
                    false
                ), itemTileClickListener
        )
    }
}
