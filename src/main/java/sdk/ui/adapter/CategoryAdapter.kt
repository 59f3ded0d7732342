/*
 * Each cell is a padded CheckedTextView built in code, and the cell count and check states are
 * read straight from the presenter's items, so the presenter must have loaded before the list is
 * shown. A tap passes the cell's current position to the presenter and then redraws only that cell
 * from whatever the item holds by then.
 */
package sdk.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.utils.AlertView
import glance.ui.sdk.utils.ToastText
import sdk.ui.presenter.CategoryPresenter

/** The category grid: a checked cell per category, followed ones checked; a tap goes to the presenter. */
class CategoryAdapter(
    private val context: Context,
    private val presenter: CategoryPresenter,
    alertView: AlertView?,
    toastText: ToastText?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = presenter.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(CheckedTextView(context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = presenter.items[position]
        (holder.itemView as CheckedTextView).apply {
            text = item.title
            isChecked = item.selected
            setOnClickListener {
                // bindingAdapterPosition is read when the tap happens, not when the cell was
                // bound, so a row that has moved since binding still maps to its own item.
                presenter.onItemClicked(holder.bindingAdapterPosition)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
