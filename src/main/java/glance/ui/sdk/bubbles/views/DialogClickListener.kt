/*
 * Routes clicks from three unrelated screens through one listener. Each branch casts first and
 * second to the objects it needs, so callers must pass the pair that matches the type or the cast
 * throws.
 */
package glance.ui.sdk.bubbles.views

import android.view.View
import android.widget.Button
import android.widget.TextView
import glance.render.sdk.extensions.setVisibilityState
import glance.ui.sdk.StringResources
import glance.ui.sdk.databinding.BubbleLayoutBinding
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.onboarding.fragment.LanguageSelectionFragment
import glance.ui.sdk.onboarding.viewmodel.OnBoardingViewModel

/**
 * Click handler shared by several screens; [type] selects which screen's handling runs.
 */
class DialogClickListener(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Back button of the action dialog
                val binding = first as BubbleLayoutBinding
                val fragment = second as ActionDialogFragment
                // bodyLayout holds the in-dialog keyboard (see InputConnectionRunnable); hiding it
                // first means back always closes an open keyboard.
                val bodyLayout = binding.bodyLayout!!
                if (bodyLayout.visibility == View.VISIBLE) {
                    bodyLayout.setVisibilityState(false, false)
                }
                val webView = binding.webView
                // Back first walks the web view's history. Only when none is left does the dialog
                // record its exit source, send the CTA exit event when exit info exists, close and
                // report the back press.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    fragment.exitSource = "src_view_back"
                    fragment.ctaExitInfo?.let { fragment.ctaEventListener.sendExitEvent(it) }
                    fragment.closeDialog()
                    fragment.notifyBackPress()
                }
            }
            1 -> {
                // Clear cookies button
                val fragment = first as CookiesConsentDialogFragment
                val button = second as Button
                fragment.clearCookies()
                button.text = fragment.getString(StringResources.cookies_cleared)
                // Making the button unclickable after relabeling it stops a repeated tap from
                // clearing cookies again.
                button.isClickable = false
            }
            else -> {
                // Continue button of the language selection
                val fragment = first as LanguageSelectionFragment
                val textView = second as TextView
                val model: OnBoardingViewModel = fragment.viewModel
                // Any type other than 0 or 1 lands here. The selected languages are logged before
                // the continue callback, which is skipped when it is null.
                model.logEvent(
                    textView.context,
                    fragment.source,
                    "LANGUAGES_CONTINUE_CLICKED",
                    fragment.viewModel.selectedLanguages
                )
                fragment.onContinueClicked?.invoke(fragment.selectedLanguageCode)
            }
        }
    }
}
