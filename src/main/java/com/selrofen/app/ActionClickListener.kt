/*
 * Routes a click to one of several screens. The constructor pairs a target object with a kind
 * number, and onClick casts the target to the type that kind expects. It then runs that screen's
 * back, finish, consent or c0 action. The caller must pass a target whose type matches the kind,
 * or the cast throws ClassCastException.
 */
package com.selrofen.app

import android.text.method.ScrollingMovementMethod
import android.view.View
import com.selrofen.app.ui.OldSettingsFragment
import com.selrofen.ui.personalPhoto.WallpaperActivity
import glance.render.sdk.extensions.setVisible
import glance.ui.sdk.fragment.ActionRecursiveDialogFragment
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.fragment.GlanceInfoDialog

class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 1, like any value other than 0 and 2 to 5, falls into the else branch and must
        // carry a GlanceInfoDialog.
        when (kind) {
            0 -> { val activity = this.target as WebViewActivity
        activity.onBackPressed() }
            2 -> { OldSettingsFragment.onActionClicked(this.target as OldSettingsFragment) }
            3 -> { val activity = this.target as WallpaperActivity
        activity.finish() }
            4 -> { val fragment = this.target as ActionRecursiveDialogFragment
        fragment.c0(false, false) }
            5 -> { val fragment = this.target as CookiesConsentDialogFragment
        // With the cookie policy feature off, the click returns the dialog to its consent view
        // instead of opening the policy.
        if (fragment.featureRegistry.cookiePolicyFeature().isEnabled) {
            fragment.openCookiePolicy()
        } else {
            fragment.setSheetHeight()
            fragment.binding?.let { binding ->
                if (fragment.uiConfigStore.isModifyButtonEnabled()) {
                    binding.buttonModifyCookies.setVisible()
                }
                binding.buttonNotNow.setVisible()
                // 0 is View.VISIBLE and 8 is View.GONE, so the consent text shows while both
                // settings containers hide.
                binding.consentText.setVisibility(0)
                binding.settingsLayout.setVisibility(8)
                binding.settingsButtons.setVisibility(8)
            }
            fragment.binding?.consentText?.setMovementMethod(ScrollingMovementMethod.getInstance())
        } }
            else -> { val dialog = this.target as GlanceInfoDialog
        dialog.c0(false, false) }
        }
    }
}
