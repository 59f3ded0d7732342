/*
 * Takes an incoming deep link, rewrites some https links, and dispatches the intent through a
 * delegate built from the UI and onboarding registries. It reports the outcome for OCI links,
 * posts a notification click event when applicable, then finishes at once. The nested router hands
 * a flagged extras bundle to the SDK's activity resolver instead of building an intent.
 */
package glance.ui.sdk.deeplinks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import glance.appinstall.sdk.DeeplinkReporter
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.onboarding.deeplink.OnBoardingDeeplinkModuleRegistry

open class DeepLinkActivity : LockScreenActivity() {

    private var ganOciAnalyticsHelper: DeeplinkReporter? = null

    private fun handleDeeplink() {
        // The template turns null intent data into the text "null", which matches neither prefix,
        // so nothing is rewritten.
        val data = "${intent.data}"
        if (data.startsWith("https")) {
            val uri = Uri.parse(data)
            if (uri.scheme != "https") return
            val baseUrl: String = when (uri.host) {
                "live.app.example" -> "https://live.app.example"
                "app.example" -> "https://app.example"
                else -> return
            }
            intent.data = Uri.parse(baseUrl)
            intent.putExtra("webview_url", data)
        } else if (data.startsWith("glance://shortcut")) {
            intent.putExtra("glance.activity.start.source", "shortcut")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        performOnSdkInit {runDeeplinkHandler(this)}
    }

    private fun runDeeplinkHandler(activity: Activity) {
        // This must run before the delegate and reporter read the intent, so they see the
        // rewritten data and extras.
        handleDeeplink()
        val deepLinkDelegate = DeepLinkDelegate(
            UiDeeplinkModuleRegistry(),
            OnBoardingDeeplinkModuleRegistry()
        )
        ganOciAnalyticsHelper = DeeplinkReporter(intent)
        val deepLinkResult = deepLinkDelegate.dispatchFrom(activity)
        // The also only logs. The branch runs only when the uri string is non-null and contains
        // the OCI path, so other links send no analytics.
        if (deepLinkResult.uriString?.also {
                Logger.log("uri -> ${Uri.parse(it)}")
            }?.contains("glance://oci/api/v0/oci") == true) {
            val bundle = Bundle().apply { putString("deeplink", deepLinkResult.uriString) }
            when (deepLinkResult.isSuccessful) {
                true -> {
                    ganOciAnalyticsHelper?.reportEvent("dispatched", null, bundle)
                }
                false -> {
                    bundle.putString("error", deepLinkResult.error)
                    ganOciAnalyticsHelper?.reportEvent(
                        "failed",
                        "dispatchedFailed",
                        bundle
                    )
                }
            }
        }
        DeeplinkActivityUtils.sendNotificationEvent(intent, this)
        // The activity finishes whether or not dispatch succeeded.
        finish()
    }

    object DeepLinkRouter {
        // Hands the extras to the SDK's deep link handler; no intent is returned
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context, extras: Bundle): Intent? {
            // The flag is written into the caller's own bundle, so the caller's extras change as
            // well.
            extras.putBoolean("is_deep_link_flag", true)
            SdkInjector.getInjector().getActivityResolver().launch(context, extras, null)
            return null
        }
    }
}
