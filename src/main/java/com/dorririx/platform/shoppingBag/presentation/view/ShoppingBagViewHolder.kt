package com.dorririx.platform.shoppingBag.presentation.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.shoppingBag.data.dataModels.BaseCartModel

/** A row of the shopping bag list; a missing model leaves the row as it was. */
abstract class ShoppingBagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: BaseCartModel)

    @JvmName("bindIfPresent")
    fun bind(model: BaseCartModel?) {
        model?.let { bind(it) }
    }
}
