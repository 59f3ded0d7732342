/*
 * Handles the clear-cookies button in one of two modes, chosen by reQuestConsent.
 */
package glance.ui.sdk.fragment

import android.view.View
import android.widget.Button
import glance.ui.sdk.StringResources

class CookiesClearClickListener(
    val fragment: CookiesConsentDialogFragment,
    val reQuestConsent: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // In this mode the clicked view must be a Button. It is relabelled and made unclickable
        // before the cookies are cleared, so a second tap cannot repeat the clear.
        if (reQuestConsent) {
            val button = v as Button
            button.text = fragment.getString(StringResources.cookies_cleared)
            button.isClickable = false
            fragment.clearCookies()
        } else {
            // Otherwise the consent settings are written to the store in turn (not dismissed,
            // first-party cookies on, marked updated, shown now) before submitConsent runs.
            fragment.uiConfigStore.setConsentCookiesDismissed(false)
            fragment.uiConfigStore.setFirstPartyCookieEnabled(true)
            fragment.uiConfigStore.markConsentCookiesUpdated()
            fragment.uiConfigStore.setConsentLastShownDate(System.currentTimeMillis())
            fragment.submitConsent()
        }
    }
}
