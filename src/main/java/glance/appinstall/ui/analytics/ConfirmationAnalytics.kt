/*
 * Three public trackers for the install confirmation screen each fix an event name and one extra
 * key. All three go through track, which builds a JSON extras string and hands it to the
 * app-install SDK.
 */
package glance.appinstall.ui.analytics

import glance.appinstall.sdk.AppInstallSdk
import glance.internal.appinstall.sdk.AppInstallManager2
import glance.internal.sdk.commons.Logger
import org.json.JSONObject

/**
 * The install confirmation's events (render, dismiss, carousel moves), sent through the app-install
 * SDK's event reporter; nothing is sent while that SDK is not initialized.
 */
object ConfirmationAnalytics {

    fun trackRender(packageName: String?, glanceId: String?, impId: String?, template: String?, source: String?) =
        track("confirmation_screen_render", packageName, glanceId, impId, source, "template" to template)

    fun trackDismiss(packageName: String?, glanceId: String?, impId: String?, dismissSource: ConfirmationScreenDismissSource, source: String?) =
        track("confirmation_screen_dismiss", packageName, glanceId, impId, source, "dismissSource" to dismissSource.id)

    fun trackCarouselPageChange(packageName: String?, glanceId: String?, impId: String?, action: CarouselPageChangeAction, source: String?) =
        track("confirmation_screen_carousel", packageName, glanceId, impId, source, "action" to action.id)

    internal fun track(event: String, packageName: String?, glanceId: String?, impId: String?, source: String?, extra: Pair<String, String?>) {
        // Checked before getSdk so that no report is attempted while the SDK is not initialized.
        if (!AppInstallSdk.isInitialized()) return
        // JSONObject.put removes a key whose value is null, so trackRender with template t1 and no
        // source yields the extras {"template":"t1"}.
        val extras = JSONObject().put("source", source).put(extra.first, extra.second).toString()
        // A failed report, including when the SDK is not an AppInstallManager2, is logged and
        // never thrown back to the screen.
        runCatching {
            (AppInstallSdk.getSdk() as AppInstallManager2).reportGanEvent(event, packageName, glanceId, impId, "ociCampaign", null, extras, null)
        }.onFailure { Logger.error(it, "confirmation event not sent") }
    }
}
