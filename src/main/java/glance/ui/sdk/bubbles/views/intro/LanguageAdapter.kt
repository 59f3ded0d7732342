/*
 * Shows language items as checkboxes and keeps its own record of which ones the user picked. Each
 * view holder reports a checkbox change by position through clickHandler. The handler updates that
 * record and forwards real changes to selectionListener. Binding reads the record to set each
 * box's state.
 */
package glance.ui.sdk.bubbles.views.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.bubbles.models.LanguageItem

class LanguageAdapter(
    val context: Context,
    private val selectionListener: (LanguageItem, Boolean) -> Unit
) :
    ListAdapter<LanguageItem, LanguageViewHolder>(LanguageDiffCallback()) {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Selections are matched by id rather than object equality, so a resubmitted list with new
     * item instances keeps its checks.
     */
    private val selectedLanguages = arrayListOf<LanguageItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = inflater.inflate(LayoutIds.item_highlights_language, parent, false)
        return LanguageViewHolder(view, clickHandler)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)!!
        val isSelected = selectedLanguages.any { it.id == item.id }
        holder.checkBox.isEnabled = item.isEnabled
        holder.checkBox.text = item.title
        // A box shows as checked if the user selected it here or the item arrives already checked.
        holder.checkBox.isChecked = isSelected || item.isChecked
    }

    val clickHandler: (Int, Boolean) -> Unit = { position, isChecked ->
        val item = getItem(position)
        val wasSelected = selectedLanguages.any { it.id == item!!.id }
        if (isChecked != wasSelected) {
            if (isChecked) {
                selectedLanguages.add(item!!)
            } else {
                selectedLanguages.removeAll { it.id == item!!.id }
            }
            selectionListener(item!!, isChecked)
        }
    }

}
