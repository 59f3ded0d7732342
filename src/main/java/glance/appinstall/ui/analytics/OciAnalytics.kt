package glance.appinstall.ui.analytics

/** The one-click-install link's own events: the user's answer and the launch that followed. */
class OciAnalytics {
    fun trackAllow(packageName: String?, campaignId: String?, impId: String?, allowed: Boolean) =
        ConfirmationAnalytics.track(if (allowed) "oci_allow" else "oci_later", packageName, campaignId, impId, "oci_deeplink", "allowed" to allowed.toString())

    fun trackLaunch(packageName: String?, campaignId: String?, impId: String?, afterUnlock: Boolean?) =
        ConfirmationAnalytics.track("oci_app_open", packageName, campaignId, impId, "oci_deeplink", "afterUnlock" to afterUnlock?.toString())
}
