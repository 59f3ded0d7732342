/*
 * Opens a URL as an Android activity, building the intent according to the URL's prefix. openUrl
 * builds the intent and passes it to openIntent. openIntent checks that an activity can handle it,
 * sends analytics, and either starts it or routes it through PostUnlockIntentHandler when
 * AccessibilityUtil reports enabled. openBlacklistedUrl uses only that unlock route, and does
 * nothing when accessibility is off.
 */
package glance.render.sdk.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.net.toUri

import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.getTrimmedURL
import glance.render.sdk.PostUnlockIntentHandler
import glance.sdk.feature_registry.FeatureRegistry

object WebNavigator {

    fun openUrl(
        featureRegistry: FeatureRegistry?,
        url: String,
        context: Context?,
        onFailure: (() -> Unit)?,
        source: String,
    ) {
        // A null context, or a null registry below, does nothing and does not call onFailure.
        if (context == null) return
        featureRegistry?.let {
            // When the flag is off, onFailure runs with no analytics event.
            if (!it.webDeeplinkOn.isEnabled()) {
                onFailure?.invoke()
                return
            }
            // "glance" URLs lose their query string and are restricted to this app's own package.
            if (url.startsWith("glance")) {
                val baseUrl = url.substringBefore("?")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, baseUrl.toUri())
                    intent.setPackage(context.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    openIntent(intent, context, baseUrl, onFailure, source)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            } else if (url.startsWith("intent")) {
                try {
                    // The component and selector are cleared and BROWSABLE is added, so the parsed
                    // URI cannot name an explicit target.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // NEW_TASK lets startActivity work from a non-activity context; CLEAR_TASK
                    // clears the target task first.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    openIntent(intent, context, url, onFailure, source)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            } else {
                try {
                    // Any other prefix becomes a plain ACTION_VIEW on the whole URL.
                    val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    openIntent(intent, context, url, onFailure, source)
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
    }

    fun openIntent(intent: Intent, context: Context, url: String, onFailure: (() -> Unit)?, source: String) {
        val resolvedActivity = intent.resolveActivity(context.packageManager)
        // No resolving activity means no handler exists, so onFailure runs and a failure event is
        // sent.
        if (resolvedActivity == null) {
            onFailure?.invoke()
            WebNavigatorAnalyticsHelper.sendWebDeeplinkSdkFailureEvent(url, source)
        } else {
            WebNavigatorAnalyticsHelper.sendDeeplinkEngagementEvent(url, source)
            // Glance URLs always start directly; other URLs go through the unlock handler only
            // when accessibility is enabled.
            if (url.startsWith("glance") || !AccessibilityUtil.isEnabled(context)) {
                context.startActivity(intent)
            } else {
                // Example: source "feed" with an https URL gives "webDeeplink_feed_https".
                val triggerName = "webDeeplink_${source}_${url.toUri().scheme}"
                val analyticsBundle = Bundle().apply { putString("intentTrigger", triggerName) }
                intent.putExtra("analytics_bundle", analyticsBundle)
                PostUnlockIntentHandler.getInstance().handleIntent(context, intent, null, null)
            }
        }
    }

    fun openBlacklistedUrl(
        context: Context?,
        url: String,
        interceptedCallback: (() -> Unit)?,
    ) {
        context?.let {
            // When accessibility is off, nothing happens and interceptedCallback is never passed
            // on.
            if (AccessibilityUtil.isEnabled(it.applicationContext)) {
                val intent = Intent("glance.action.trigger.unlock")
                val triggerName = "lsBlackListed_" + url.getTrimmedURL()
                val analyticsBundle = Bundle().apply { putString("intentTrigger", triggerName) }
                intent.putExtra("analytics_bundle", analyticsBundle)
                PostUnlockIntentHandler.getInstance()
                    .triggerUnlock(it, intent, null, null) { interceptedCallback?.invoke() }
            }
        }
    }
}
