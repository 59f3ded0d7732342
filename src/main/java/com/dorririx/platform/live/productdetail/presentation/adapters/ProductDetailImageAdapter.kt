/*
 * Shows each URL in images as a picture in a strip, loading it with Glide into a plain ImageView
 * built in code. Assigning images does not notify the adapter, so the caller has to refresh the
 * list after replacing it.
 */
package com.dorririx.platform.live.productdetail.presentation.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorririx.core.util.DisplayUtils

/** The product page's pictures, side by side, each loaded from its URL. */
class ProductDetailImageAdapter : RecyclerView.Adapter<ProductDetailImageAdapter.ImageViewHolder>() {
    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    var images: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(ImageView(parent.context).apply {
        /**
         * Each picture is 240dp wide, converted to pixels, and fills the list's height.
         * CENTER_CROP scales the picture to cover that box and cuts off the overflow.
         */
        layoutParams = RecyclerView.LayoutParams(DisplayUtils.dpToPx(240f), ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    })

    override fun getItemCount() = images.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Glide ties the load to the view, and loading into a recycled view clears that view's
        // earlier request first.
        Glide.with(holder.imageView).load(images[position]).into(holder.imageView)
    }
}
