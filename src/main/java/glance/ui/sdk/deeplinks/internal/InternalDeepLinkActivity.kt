/*
 * Follows the same steps as the public deep link activity: wait through performOnSdkInit,
 * dispatch, post the notification event, then finish. It uses the internal UI and app install
 * registries, and it does no URL rewriting or analytics reporting.
 */
package glance.ui.sdk.deeplinks.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import glance.appinstall.ui.deeplink.AppInstallDeeplinkModuleRegistry
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.deeplinks.DeeplinkActivityUtils

class InternalDeepLinkActivity : LockScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        performOnSdkInit {runDeeplinkHandler(this)}
    }

    private fun runDeeplinkHandler(activity: Activity) {
        val deepLinkDelegate = DeepLinkDelegate(
            InternalUiDeeplinkModuleRegistry(),
            AppInstallDeeplinkModuleRegistry()
        )
        val deepLinkResult = deepLinkDelegate.dispatchFrom(activity)
        // The result uri is only logged; nothing else here reads it.
        deepLinkResult.uriString?.let {
            Logger.log("uri -> ${Uri.parse(it)}")
        }
        DeeplinkActivityUtils.sendNotificationEvent(intent, this)
        // Finishing follows dispatch regardless of its result.
        finish()
    }

    object DeepLinkRouter {
        // Hands the extras to the SDK's deep link handler; no intent is returned
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context, extras: Bundle): Intent? {
            // This marks the extras as coming from a deep link before they reach the resolver, and
            // it changes the caller's bundle in place.
            extras.putBoolean("is_deep_link_flag", true)
            SdkInjector.getInjector().getActivityResolver().launch(context, extras, null)
            return null
        }
    }
}
