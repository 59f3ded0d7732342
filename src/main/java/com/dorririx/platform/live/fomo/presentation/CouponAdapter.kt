/*
 * Renders each coupon in items as one full-width TextView built in code; assigning items does not
 * redraw the list by itself.
 */
package com.dorririx.platform.live.fomo.presentation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.platform.live.fomo.data.CouponText

/** The fomo widget's coupons, one a row: its header over its body. */
class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<CouponText> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The TextView is the whole row, so a bare holder is enough, and binding casts itemView
        // back to TextView.
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null header or body is dropped before joining, so a body-only coupon shows one line
        // rather than a blank first line.
        val coupon = items[position]
        (holder.itemView as TextView).text = listOfNotNull(coupon.header, coupon.body).joinToString("\n")
    }

    override fun getItemCount() = items.size
}
