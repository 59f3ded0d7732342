package glance.ui.sdk.producttiles.presentation.viewholder

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import glance.content.sdk.model.producttiles.data.Product
import glance.ui.sdk.R

/** One product tile (item_shop_product_tile): its image, name and prices; a tap hands the product on. */
class ProductTileListViewHolder(
    itemView: View,
    private val itemTileClickListener: (Product, String) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val image: ImageView = itemView.findViewById(R.id.pt_product_image)
    private val name: TextView = itemView.findViewById(R.id.pt_product_name)
    private val sellPrice: TextView = itemView.findViewById(R.id.pt_product_discounted_price)
    private val originalPrice: TextView = itemView.findViewById(R.id.pt_product_original_price)

    /** Shows [product] (nothing for null); the tile fades in over half the tiles' switch time ([timeoutDurationInSeconds]). */
    fun bind(product: Product?, timeoutDurationInSeconds: Double) {
        product ?: return
        image.load(product.imageUrl)
        name.text = product.name.orEmpty()
        sellPrice.text = product.sellPrice?.let { itemView.context.getString(R.string.product_tile_price, it.toInt()) }.orEmpty()
        // The original price shows struck through only when the product sells below it.
        val discounted = product.originalPrice != null && product.sellPrice != null && product.sellPrice < product.originalPrice
        originalPrice.visibility = if (discounted) View.VISIBLE else View.GONE
        originalPrice.text = product.originalPrice?.let { itemView.context.getString(R.string.product_tile_price, it.toInt()) }.orEmpty()
        originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        itemView.alpha = 0f
        itemView.animate().alpha(1f).setDuration((timeoutDurationInSeconds * 1000 / 2).toLong()).start()
        itemView.setOnClickListener { itemTileClickListener(product, "product_tile") }
    }
}
