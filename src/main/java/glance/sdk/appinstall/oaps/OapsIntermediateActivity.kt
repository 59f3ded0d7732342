/*
 * Acts as a short-lived trampoline: onCreate reads a deeplink Uri from the launching intent, fires
 * an ACTION_VIEW intent for it, records show-requested and show-fail events through the
 * app-install SDK, and then finishes itself whatever the outcome. logScreenEvent takes the glance,
 * package, impression and source extras from that same intent and attaches the market version code
 * as a JSON string.
 */
package glance.sdk.appinstall.oaps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.BuildVersionUtils
import glance.sdk.GlanceSdkRegistry
import glance.sdk.appinstall.getAppMarketVersionCode
import glance.ui.sdk.activity.LockScreenActivity
import org.json.JSONObject

class OapsIntermediateActivity : LockScreenActivity() {
    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Android T added the typed getParcelableExtra overload; older releases need the
        // deprecated untyped call.
        val extraUri = if (BuildVersionUtils.isAndroidTOrAbove()) {
            intent?.getParcelableExtra("deeplink_uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra<Uri>("deeplink_uri")
        }
        // With no deeplink the activity just finishes without logging any event.
        if (extraUri != null) {
            Logger.d("handleIntent: $extraUri")
            val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
                data = extraUri
                flags = 0
            }
            try {
                // The request event is logged before startActivity, so a failed launch yields both
                // a requested and a fail event.
                logScreenEvent(intent, "onFocus_show_requested", null)
                startActivity(deepLinkIntent)
            } catch (e: ActivityNotFoundException) {
                Logger.warn("No activity found to handle $deepLinkIntent")
                logScreenEvent(intent, "onFocus_show_fail", e.message)
            } catch (e: Exception) {
                Logger.error(e, "Unknown exception occurred in startActivity for $extraUri")
                logScreenEvent(intent, "onFocus_show_fail", e.stackTraceToString())
            }
        }

        finish()
    }

    fun logScreenEvent(intent: Intent, event: String, error: String?) {
        try {
            val glanceId = intent.getStringExtra("glance_id")
            // Without a glance_id nothing is recorded; the other extras may be null and are passed
            // through unchanged.
            glanceId?.let {
                GlanceSdkRegistry.getAppInstallSdk().recordInstallDetails(
                    "single_app",
                    event,
                    intent.getStringExtra("pkg_name"),
                    glanceId,
                    intent.getStringExtra("imp_id"),
                    intent.getStringExtra("source"),
                    error,
                    JSONObject(mapOf("vc" to getAppMarketVersionCode())).toString()
                )
            }
        } catch (e: Exception) {
            // Logging failures are only logged, so they never stop the redirect or the finish
            // call.
            Logger.error(e, "Exception in logging screen event")
        }
    }
}
