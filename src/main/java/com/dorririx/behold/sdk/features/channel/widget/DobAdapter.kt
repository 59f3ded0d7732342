/*
 * Lists birth years as tappable tiles. A tap toggles the single picked year, redraws every tile
 * and reports the new pick through DataCallback.onDataChanged.
 */
package com.dorririx.behold.sdk.features.channel.widget

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx

/** The birth years to pick from, one tile each; a tap picks a year (again: none) and tells [callback]. */
class DobAdapter(private val years: List<Int>, private val callback: DataCallback) : RecyclerView.Adapter<DobAdapter.Holder>() {
    /**
     * -1 means no year is picked. Picks are matched by year value, so two tiles show as picked
     * only if years holds a duplicate.
     */
    private var selected = -1

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The picked birth year, -1 for none. */
    fun getSelectedAge(): Int = selected

    override fun getItemCount() = years.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40f.dpToPx(parent.context))
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val year = years[position]
        // picked is captured for this bind. Because notifyDataSetChanged rebinds every tile after
        // a tap, the captured value stays current.
        val picked = year == selected
        holder.text.text = year.toString()
        holder.text.setTextColor(if (picked) Color.BLACK else Color.WHITE)
        holder.text.setBackgroundResource(if (picked) R.drawable.selected_item_yellow_background else R.drawable.deselected_item_blue_background)
        holder.text.setOnClickListener {
            // With 1990 picked, tapping 1990 reports -1, while tapping 1995 reports 1995.
            selected = if (picked) -1 else year
            notifyDataSetChanged()
            callback.onDataChanged(selected)
        }
    }
}
