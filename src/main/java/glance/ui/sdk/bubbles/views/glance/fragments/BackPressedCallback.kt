package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.activity.OnBackPressedCallback
import glance.ui.sdk.bubbles.views.BubblesActivity

/**
 * Callback for handling the system back press in LiveFragment.
 */
internal class BackPressedCallback(
    private val fragment: LiveFragment
) : OnBackPressedCallback(enabled = true) {

    /**
     * Order matters: dismiss the keyboard, drop any pending URL, then try web history, the live
     * endpoint and finally the default back action.
     */
    override fun handleOnBackPressed() {
        (fragment.activity as? BubblesActivity)?.let { activity ->
            if (activity.isKeyboardVisible()) {
                // Close the native keyboard first if it's open
                fragment.sendKeyboardHeightToWebView()
            }
        }

        // Clear any pending URL
        fragment.pendingLiveUrl = null

        // Without a binding nothing else happens, and the callback stays enabled.
        val binding = fragment.binding ?: return
        val liveView = binding.liveView
        // Web history is used up before the back press leaves the page.
        if (liveView.canGoBack()) {
            liveView.goBack()
            return
        }

        // A deeplink CTA not yet triggered goes back to the live endpoint once; switching ctaType
        // to the live key stops the next back press from doing this again.
        if (fragment.ctaType.equals(other = fragment.deeplinkKey, ignoreCase = true)
            && !fragment.ctaTriggered
        ) {
            // Reopen the live endpoint if one is available
            val liveUrl = fragment.currentEndpoint
            if (liveUrl != null) {
                fragment.ctaType = fragment.liveCtaKey
                fragment.clearHistoryPending = true
                fragment.binding?.liveView?.loadUrl(liveUrl)
                return
            }
        }

        // Disable this callback and trigger default back press behavior
        isEnabled = false
        // The callback is disabled first; otherwise the dispatcher would call this same callback
        // again.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
