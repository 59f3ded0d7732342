/*
 * Shows one row per item, with the row's text set to the item's toString. onBindViewHolder casts
 * each row's itemView to TextView, so the row layout's root must be a TextView.
 */
package glance.ui.sdk.diagnostic.log

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.databinding.LogInfoRowBinding

/** The diagnostic screen's log list: one text row per log item. */
class LogAdapter(private val context: Context) : RecyclerView.Adapter<LogInfoRowHolder>() {
    /**
     * Replacing this list does not notify the RecyclerView, so whoever sets it has to trigger a
     * refresh.
     */
    var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogInfoRowHolder(LogInfoRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: LogInfoRowHolder, position: Int) {
        (holder.itemView as android.widget.TextView).text = items[position].toString()
    }

    override fun getItemCount() = items.size
}
