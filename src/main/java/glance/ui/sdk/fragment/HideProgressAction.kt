/*
 * Hides the fragment's linear progress bar if it is present and visible.
 */
package glance.ui.sdk.fragment

import androidx.core.view.isVisible

class HideProgressAction(private val fragment: DynamicWebFragment) : () -> Unit {
    override fun invoke() {
        val progressBar = fragment.binding?.linearprogressbar
        if (progressBar != null && progressBar.isVisible) progressBar.isVisible = false
    }
}
