/*
 * Switches the cookie consent dialog to its settings view. The title becomes the settings title,
 * the switches appear, and the disclaimer, accept and save controls are hidden.
 */
package glance.ui.sdk.fragment

import android.view.View

class CookiesConsentUpdateClickListener(
    val fragment: CookiesConsentDialogFragment,
    val isMinimized: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        // Nothing changes if the fragment's binding is null.
        if (binding != null) {
            binding.fragmentTitle.text = fragment.settingsTitle
            binding.switchLayout.visibility = View.VISIBLE
            // A null store value counts as false, and the modify button is only ever shown here,
            // never hidden.
            val modifyButtonEnabled: Boolean = fragment.uiConfigStore.isConsentModifyButtonVisible == true
            if (modifyButtonEnabled) {
                binding.modifyCookies.visibility = View.VISIBLE
            }
            binding.disclaimerText.visibility = View.GONE
            binding.acceptCookies.visibility = View.GONE
            binding.saveExit.visibility = View.GONE
            // The minimized dialog gets only the policy link, while the full one gets the full
            // disclaimer and the clear button instead.
            if (!isMinimized) {
                binding.disclaimerFullText.visibility = View.VISIBLE
                binding.clearCookiesButton.visibility = View.VISIBLE
            } else {
                binding.cookiePolicyLink.visibility = View.VISIBLE
            }
        }
    }
}
