/*
 * Passes each new language list to the adapter. It hides the list and its title when there is at
 * most one language to choose from, and shows both otherwise.
 */
package glance.ui.sdk.bubbles.views.intro

import android.view.View
import androidx.lifecycle.Observer
import glance.render.sdk.extensions.setGone
import glance.ui.sdk.bubbles.models.LanguageItem
import glance.ui.sdk.databinding.HighlightsLanguageBinding

class LanguageListObserver(
    private val languageAdapter: LanguageAdapter,
    private val binding: HighlightsLanguageBinding
) : Observer<List<LanguageItem>?> {
    override fun onChanged(list: List<LanguageItem>?) {
        languageAdapter.submitList(list)
        // A null list is still submitted, which clears the adapter, but visibility is left
        // unchanged.
        if (list != null && list.size <= 1) {
            setGone(binding.recyclerview)
            setGone(binding.languageSelectionTitle)
        } else if (list != null) {
            binding.recyclerview.visibility = View.VISIBLE
            binding.languageSelectionTitle.visibility = View.VISIBLE
        }
    }
}
