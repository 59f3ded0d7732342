/*
 * Dispatches dialog and onboarding clicks by kind. Each branch casts target and extra to the types
 * that kind expects, so all three constructor values must agree. The branches dismiss a
 * confirmation, retry or explain a feed load, expand the cookie settings, or continue onboarding.
 * Kind 4, and any value outside 0 to 3, goes to the ValuePropsFragment branch.
 */
package com.selrofen.app

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import glance.ui.sdk.appinstall.ConfirmationOciFragment
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import glance.ui.sdk.databinding.CookiesConsentDialogBinding
import glance.ui.sdk.extensions.showMessage
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.onboarding.fragment.ValuePropsFragment
import kotlinx.coroutines.launch

class DialogClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { val alertDialog = this.target as AlertDialog
        val activity = this.extra as PictorialActivateActivity
        alertDialog.dismiss()
        activity.helper.onDontShowClicked()
        // Dismisses first and records the choice with the helper. It then launches
        // triggerDontShowReactivation in a coroutine on the scope that call returns for the
        // activity.
        com.google.android.play.core.appupdate.d.n(activity).launch { activity.triggerDontShowReactivation() } }
            1 -> { val fragment = this.target as ConfirmationOciFragment
        val result = this.extra as Boolean?
        fragment.confirmed = true
        // A null extra counts as true, so the dismiss result defaults to true.
        fragment.dismissResult = result ?: true
        val dialog = fragment.dialog
        if (dialog != null) {
            dialog.dismiss()
        } }
            2 -> { val fragment = this.target as FeedLoadingFragment
        val targetView = this.extra as View
        // Online, a feed that loaded before is retried by setting retryStateFlow to false and then
        // null, which gives two emissions. Otherwise the feed is reset and fetched again with a
        // freshly generated session id.
        val networkState = fragment.networkStateObserver.connectivityFlow.value as Boolean
        if (networkState) {
            if (fragment.isLoadedOnce) {
                val model = fragment.onlineViewModel
                model.retryStateFlow.value = false
                model.retryStateFlow.value = null
            } else {
                fragment.onlineViewModel.resetFeed(null, null)
                val model = fragment.onlineViewModel
                fragment.context
                model.fetchFeed(fragment.sessionIdGenerator.generate(), "Manual", "RETRY_ONLINE_FEED", fragment.loadingSessionId)
                fragment.textProvider.reset()
            }
        } else if (fragment.textProvider.canShowText()) {
            val errorContent = fragment.textProvider.getText(null, 3)
            val group = fragment.binding.errorGroup
            val hasContent = errorContent != null
            group.setVisibility(if (hasContent) 0 else 8)
            if (errorContent != null) {
                fragment.showErrorContent(errorContent, true)
                fragment.textProvider.onTextShown()
            }
        } else {
            val message = fragment.getString(glance.ui.sdk.R.string.glance_no_internet_connection)
            val context = fragment.context
            if (context != null) {
                context.showMessage(targetView, message)
            }
            fragment.textProvider.reset()
        } }
            3 -> { val fragment = this.target as CookiesConsentDialogFragment
        val binding = this.extra as CookiesConsentDialogBinding
        fragment.showSettingsLayout()
        val container = binding.rootContainer
        val layoutParams = container.getLayoutParams()
        if (layoutParams != null) {
            // -2 is LayoutParams.WRAP_CONTENT, so the root container sizes to the settings layout
            // just shown. Passing the params back through setLayoutParams applies the new height.
            layoutParams.height = -2
        }
        container.setLayoutParams(layoutParams) }
            else -> { val fragment = this.target as ValuePropsFragment
        val textView = this.extra as TextView
        val viewModel = fragment.onBoardingViewModel
        textView.context
        // Logs the continue click together with the localized value-prop titles, mapping null
        // titles to empty strings. It then hands the language code to onContinue when one is set.
        viewModel.logEvent(fragment.glanceId, "VALUE_PROPS_CONTINUE_CLICKED", null, fragment.getLocalizedValueProps().map { it.title ?: "" })
        val onContinue = fragment.onContinue
        if (onContinue != null) {
            onContinue.invoke(fragment.languageCode)
        } }
        }
    }
}
