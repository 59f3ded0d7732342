/*
 * Opens the cookie policy from the consent dialog when its secondary button is clicked.
 */
package glance.ui.sdk.fragment

import android.view.View

class CookiesConsentSecondaryClickListener(
    val fragment: CookiesConsentDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openCookiePolicy()
    }
}
