package com.dorririx.platform.gifting.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.common.listener.BaseEventListener
import com.dorririx.common.models.Gift
import com.dorririx.platform.R

/**
 * The gift sheet's grid: one cell per gift (its name and price); a tap hands the gift to the `onItemClick` listener.
 * [hasMore] and [autoLoadMoreEnabled] are the list's paging state as the sheet sets it.
 */
class LiveGiftsAdapter : RecyclerView.Adapter<LiveGiftsAdapter.GiftHolder>() {
    var listeners: ArrayMap<String, BaseEventListener>? = null
    var data: ArrayList<Gift>? = null
    var hasMore: Int = 0
    var autoLoadMoreEnabled: Boolean = false

    class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.gift_name)
        val price: TextView = view.findViewById(R.id.gift_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_gift, parent, false))

    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: GiftHolder, position: Int) {
        val gift = data?.getOrNull(position) ?: return
        holder.name.text = gift.name
        holder.price.text = gift.price.toString()
        holder.itemView.setOnClickListener { listeners?.get("onItemClick")?.onEvent(gift) }
    }
}
