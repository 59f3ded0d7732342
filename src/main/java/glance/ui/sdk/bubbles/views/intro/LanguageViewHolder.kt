/*
 * Holds the single checkbox of a language row and reports each checked change, with the row's
 * current adapter position, to the handler the adapter supplies.
 */
package glance.ui.sdk.bubbles.views.intro

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import glance.ui.sdk.ViewIds

class LanguageViewHolder(view: View, clickHandler: (Int, Boolean) -> Unit) :
    RecyclerView.ViewHolder(view) {

    val checkBox = view.findViewById<CheckBox>(ViewIds.highlight_english_language)

    init {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            clickHandler(adapterPosition, isChecked)
        }
    }

}
