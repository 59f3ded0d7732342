package glance.appinstall.ui.data.model

import android.content.res.Resources
import android.net.Uri
import glance.appinstall.ui.data.ConfirmationOciTemplate

/**
 * A one-click-install link (`glance://oci/api/v0/oci?cid=...&appbid=...`) as the confirmation reads it:
 * the campaign, the app's package, the impression and glance it came from, the template to show.
 */
class OciDeeplink(val uri: Uri, val resources: Resources) {
    val campaignId: String? = uri.getQueryParameter("cid")
    val packageName: String? = uri.getQueryParameter("appbid")
    val impressionId: String? = uri.getQueryParameter("impressionId")
    val glanceId: String? = uri.getQueryParameter("glanceId")
    val source: String = uri.getQueryParameter("source") ?: "oci_deeplink"
    val template: ConfirmationOciTemplate =
        ConfirmationOciTemplate.fromId(uri.getQueryParameter("template")) ?: ConfirmationOciTemplate.DEFAULT

    /** The app the campaign offers (the backend's answer names its package) with the link's ids. */
    fun withPackage(packageName: String?): OciDeeplink =
        if (packageName == null || packageName == this.packageName) this
        else OciDeeplink(uri.buildUpon().appendQueryParameter("appbid", packageName).build(), resources)
}
