/*
 * Dismisses the cookie consent dialog when its primary button is clicked.
 */
package glance.ui.sdk.fragment

import android.view.View

class CookiesConsentPrimaryClickListener(
    val fragment: CookiesConsentDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismissFragment()
    }
}
