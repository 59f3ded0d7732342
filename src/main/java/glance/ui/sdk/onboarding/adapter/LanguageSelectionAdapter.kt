/*
 * Shows languages as toggle rows and keeps selectedLanguages, an insertion-ordered map from each
 * chosen item's key to its isSubscribed flag. Rows are inflated by hand into the shared
 * SwitchableViewBinding, whose primary to quaternary views are the root, the container, the name
 * and the symbol. Binding a row sets its texts and selected state and updates the map. A tap flips
 * isSelected, rebinds the row and passes the live map to onLanguageToggled.
 */
package glance.ui.sdk.onboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import glance.ui.sdk.databinding.SwitchableViewBinding
import glance.ui.sdk.onboarding.IdRes
import glance.ui.sdk.onboarding.LayoutRes
import glance.ui.sdk.onboarding.models.ScreenContent

class LanguageSelectionAdapter(
    val onLanguageToggled: ((js: LinkedHashMap<String, Boolean>, key: String) -> Unit)?,
    screenContents: ArrayList<ScreenContent>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val screenContents: List<ScreenContent> = screenContents

    inner class LanguageViewHolder(val binding: SwitchableViewBinding) :
        RecyclerView.ViewHolder(binding.primaryView as LinearLayout) {
        /**
         * Adds or overwrites the entry when the item is selected or subscribed, and removes it
         * otherwise. A null key is stored under the empty string, so all items without keys share
         * one entry.
         */
        fun bindSelection(content: ScreenContent) {
            if (content.isSelected || content.isSubscribed) {
                selectedLanguages[content.key ?: ""] = content.isSubscribed
            } else
                selectedLanguages.remove(content.key ?: "")
        }
    }

    /**
     * Changes only through bindSelection. onLanguageToggled receives this same instance, not a
     * copy.
     */
    val selectedLanguages = linkedMapOf<String, Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_language_selection, null, false)
        // missingId tracks the lookup in progress, so the exception below names the first child
        // that was not found.
        var missingId = IdRes.container
        val container = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
        if (container != null) {
            missingId = IdRes.text_view_name
            val nameView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (nameView != null) {
                missingId = IdRes.text_view_symbol
                val symbolView = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (symbolView != null) {
                    // the shared binding class takes the layout variant as its last argument
                    return LanguageViewHolder(
                        SwitchableViewBinding(view as LinearLayout, container, nameView, symbolView, 2)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LanguageViewHolder
        val data = screenContents[position]

        (vh.binding.quaternaryView as TextView).text = data.symbol
        (vh.binding.tertiaryView as TextView).text = data.title
        (vh.binding.quaternaryView as TextView).isSelected = data.isSelected || data.isSubscribed
        (vh.binding.secondaryView as LinearLayout).isSelected = data.isSelected || data.isSubscribed

        vh.bindSelection(data)

        // A tap toggles the row (unless it is disabled) and reports the selection and the row's id.
        (vh.binding.primaryView as LinearLayout).setOnClickListener {
            if (!data.isDisabled) {
                data.isSelected = !data.isSelected
                // notifyItemChanged only schedules a rebind. Calling bindSelection here updates
                // the map before the callback reads it.
                notifyItemChanged(vh.bindingAdapterPosition)
                vh.bindSelection(data)
                onLanguageToggled?.invoke(selectedLanguages, data.key ?: "")
            }
        }
    }

    override fun getItemCount(): Int {
        return screenContents.size
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
