/*
 * Passes each received intent to launchWhatsApp with the fragment's context, giving no action and
 * no failure handler.
 */
package glance.ui.sdk.dorririx.ui

import android.content.Intent

import glance.ui.sdk.launchWhatsApp

class ShareWhatsAppLaunchCallback(private val fragment: DorririxLiveTabFragment) : (Intent) -> Unit {

    override fun invoke(it: Intent) {
        launchWhatsApp(
            context = fragment.requireContext(),
            intent = it,
            action = null,
            onIntentFailed = null,
        )
    }
}
