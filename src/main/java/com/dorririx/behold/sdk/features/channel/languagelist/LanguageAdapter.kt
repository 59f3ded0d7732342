/*
 * Shows one text tile for each offered language. The picked id is held inside the adapter, and a
 * tap changes it, rebinds every tile and then calls the callback. The screen reads the result
 * through selectedId().
 */
package com.dorririx.behold.sdk.features.channel.languagelist

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.LanguageInfo
import com.dorririx.behold.sdk.features.channel.stories.ui.dpToPx

/** The languages offered, one tile each; a tap picks one (while [selectable]) and tells [onSelectionChanged]. */
class LanguageAdapter(
    private val languages: List<LanguageInfo>,
    private val selectable: Boolean,
    private var selectedId: Long,
    private val onSelectionChanged: () -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    /**
     * The tile is a bare TextView, built in code with no layout file.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The picked language's id, 0 for none. */
    fun selectedId(): Long = selectedId

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        // Each tile is 64 dp high.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64f.dpToPx(parent.context))
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        // Worked out at bind time; the click handler below uses this value.
        val picked = language.id == selectedId
        holder.text.text = language.name
        holder.text.setTextColor(if (picked) Color.BLACK else Color.WHITE)
        holder.text.setBackgroundResource(if (picked) R.drawable.selected_item_yellow_background else R.drawable.deselected_item_blue_background)
        holder.text.setOnClickListener {
            // While not selectable, taps leave the selection as it is.
            if (!selectable) return@setOnClickListener
            // Tapping the picked tile clears the selection to 0; tapping any other tile picks it,
            // so at most one tile is picked.
            selectedId = if (picked) 0 else language.id
            // Rebinds all tiles so that the tile picked before loses its highlight.
            notifyDataSetChanged()
            // Called after the change, so selectedId() already returns the new id.
            onSelectionChanged()
        }
    }
}
