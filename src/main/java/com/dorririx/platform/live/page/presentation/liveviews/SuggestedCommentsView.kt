/*
 * Shows a horizontal row of suggested comments: bindSuggestions fills the adapter with the
 * non-blank strings, and a tap on a row hands its text through the adapter's click to the listener
 * from setListener.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The comments a live stream suggests to send with one tap, in a row above its comment field. */
class SuggestedCommentsView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Null until setListener runs, so taps before then are dropped.
     */
    private var onSuggestionClicked: ((String) -> Unit)? = null

    class SuggestionsAdapter(private val onClick: (String) -> Unit) : Adapter<ViewHolder>() {
        val items = mutableListOf<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = item
                setOnClickListener { onClick(item) }
            }
        }

        override fun getItemCount() = items.size
    }

    /**
     * Reads onSuggestionClicked at tap time, so a listener set after construction still applies.
     */
    val suggestionsAdapter = SuggestionsAdapter { onSuggestionClicked?.invoke(it) }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = suggestionsAdapter
    }

    fun setListener(listener: (String) -> Unit) {
        onSuggestionClicked = listener
    }

    /** Shows [suggestions]; returns what it shows, or null when there is nothing to suggest. */
    fun bindSuggestions(suggestions: List<String>?): List<String>? {
        suggestionsAdapter.items.clear()
        // Null counts as empty and blank strings are dropped: ["Hi", " ", "Wow"] shows two rows.
        suggestionsAdapter.items.addAll(suggestions.orEmpty().filter { it.isNotBlank() })
        suggestionsAdapter.notifyDataSetChanged()
        // Returns a copy, so a later bind leaves it unchanged; nothing shown gives null.
        return suggestionsAdapter.items.toList().takeIf { it.isNotEmpty() }
    }
}
