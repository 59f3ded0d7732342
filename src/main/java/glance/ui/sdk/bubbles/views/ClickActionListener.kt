/*
 * One click handler serves two screens, selected by mode. Mode 0 expects a MoreOptionsFragment and
 * a BubbleGlance, reports a secondary action and dismisses the sheet. Any other mode expects the
 * consent dialog binding and its fragment, then stores both cookie toggles, clears the pending
 * flag, saves and submits. The params are cast only on click, so a mismatched pair throws
 * ClassCastException then.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.BubblesUiEffectFactory
import glance.ui.sdk.databinding.CookiesConsentDialogBinding
import glance.ui.sdk.fragment.CookiesConsentDialogFragment

class ClickActionListener(
    private val mode: Int,
    private val param1: Any,
    private val param2: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { // MoreOptionsFragment case
                val fragment = param1 as MoreOptionsFragment
                val glance = param2 as BubbleGlance
                val activeListener = fragment.listener
                // If the referenced listener is null or cleared, no action is reported, but the
                // sheet is still dismissed.
                activeListener?.get()?.onOptionSelected(BubblesUiEffectFactory.SecondaryAction(glance))
                fragment.dismissSheet()
            }
            else -> { // CookiesConsentDialogFragment case
                val binding = param1 as CookiesConsentDialogBinding
                val fragment = param2 as CookiesConsentDialogFragment
                val cookieAnalyticsToggle = binding.firstSection.toggleButton.isChecked
                val targetingCookiesToggle = binding.secondSection.toggleButton.isChecked
                val deviceConfigStore = fragment.getUiConfigStore()
                // Both toggles and the pending flag are written before saveConsent, so the save
                // includes them; submitConsent runs last.
                deviceConfigStore.setAnalyticsCookiesEnabled(cookieAnalyticsToggle)
                deviceConfigStore.setTargetingCookiesEnabled(targetingCookiesToggle)
                deviceConfigStore.setConsentPending(false)
                deviceConfigStore.saveConsent()
                fragment.submitConsent()
            }
        }
    }
}
