package glance.ui.sdk.fragment

import android.view.View

/**
 * Switches the consent dialog to its settings view. isMinimized picks compact info over full
 * cookie details.
 */
class CookiesConsentUpdateClickListener(
    val fragment: CookiesConsentDialogFragment,
    val isMinimized: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding
        // Does nothing once the binding is gone.
        if (binding != null) {
            binding.titleText?.text = fragment.settingsTitle
            binding.settingsContainer?.visibility = View.VISIBLE
            val modifyButtonEnabled: Boolean = fragment.cookieConfigStore().isModifyButtonEnabled()
            // When the flag is off the button keeps its current visibility.
            if (modifyButtonEnabled) {
                binding.modifyButton?.visibility = View.VISIBLE
            }
            binding.consentDescription?.visibility = View.GONE
            binding.consentActions?.visibility = View.GONE
            binding.preferencesButton?.visibility = View.GONE
            if (!isMinimized) {
                fragment.showCookieDetails()
                binding.cookieDetails?.visibility = View.VISIBLE
                binding.clearCookiesButton?.visibility = View.VISIBLE
            } else {
                binding.minimizedInfo?.visibility = View.VISIBLE
            }
        }
    }
}
