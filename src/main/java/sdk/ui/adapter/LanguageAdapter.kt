/*
 * As in the category grid, cells are padded CheckedTextViews whose count and check states come
 * from the presenter's items. Here, though, the presenter flips the item's selection and writes it
 * to the SDK itself, so the cell is redrawn with its new state before anyone else hears of the
 * tap.
 */
package sdk.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.utils.AlertView
import glance.ui.sdk.utils.ToastText
import sdk.ui.model.ListItem
import sdk.ui.presenter.LanguagePresenter

/** The language grid: a checked cell per language; a tap toggles it and tells [itemClickListener]. */
class LanguageAdapter(
    private val context: Context,
    private val presenter: LanguagePresenter,
    alertView: AlertView?,
    toastText: ToastText?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the screen, and it receives the item after its flag has flipped. While it is null,
     * taps still toggle and redraw the cell, but nothing else is told.
     */
    var itemClickListener: ((ListItem) -> Unit)? = null

    override fun getItemCount() = presenter.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckedTextView(context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = presenter.items[position]
        (holder.itemView as CheckedTextView).apply {
            text = item.title
            isChecked = item.selected
            setOnClickListener {
                val toggled = presenter.toggle(holder.bindingAdapterPosition)
                notifyItemChanged(holder.bindingAdapterPosition)
                itemClickListener?.invoke(toggled)
            }
        }
    }
}
