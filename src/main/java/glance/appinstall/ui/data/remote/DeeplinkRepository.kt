/*
 * Runs the campaign request on the calling thread and turns every failure into null with a log
 * line, so callers only need to test for null.
 */
package glance.appinstall.ui.data.remote

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.transport.rest.api.model.OciAppInfo

/** Asks the backend which app a campaign offers; null when the request fails. */
class DeeplinkRepository(
    private val api: DeeplinkApi,
    private val userManager: UserManager,
    private val apiKey: String,
    private val regionProvider: RegionProvider
) {
    fun getCampaign(campaignId: String): OciAppInfo? = try {
        // execute() blocks until the response arrives, so this must run off the main thread, as
        // the view model's IO context does.
        val response = api.getCampaign(userManager.getUserId(), campaignId, regionProvider.getRegion(), apiKey).execute()
        // A non-2xx status logs its code and gives null. A 2xx reply with no body also gives null
        // through body().
        if (response.isSuccessful) response.body() else null.also { Logger.error("oci campaign: HTTP ${response.code()}") }
    } catch (e: Exception) {
        Logger.error(e, "oci campaign not fetched")
        null
    }
}
