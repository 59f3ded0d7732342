/*
 * Serves dynamic web content. It shares text through ACTION_SEND intents, replaces macros in URLs
 * using beacon data, and forwards creator-follow, navigation bar, history and URL-override calls
 * to params.webViewCallback. Every exposed method checks bridgeGuard first and returns an empty
 * string, false or nothing when access is denied. A missing webViewCallback gives the same
 * defaults. Share intents go through launchIntent, which defers them until after unlock while the
 * keyguard is locked.
 */
package glance.render.sdk.jsBridge.bridges.impl

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import glance.content.sdk.model.GlanceCreator
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.DataBridgeParams
import glance.render.sdk.utils.AccessibilityUtil
import glance.sdk.BeaconDataPopulator
import glance.sdk.GlanceSdkRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DynamicWebJsBridgeImpl(private val params: DataBridgeParams) : BridgeBase(params.jsBridgeCallback), KoinComponent {
    /**
     * Resolved lazily by Koin when first used.
     */
    private val context: Context by inject()

    @JavascriptInterface
    fun share(url: String, text: String, subText: String, packageName: String) {
        if (!bridgeGuard.isAllowed) return
        // The intent is addressed to packageName only when isPackageInstalled reports true;
        // otherwise it carries no package and the system resolves a handler.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (isPackageInstalled(packageName)) {
                setPackage(packageName)
            }
            // The message body has three lines: text, the macro-replaced url and subText.
            // trimIndent strips the shared indentation, so "Hi", "u" and "s" become "Hi\nu\ns".
            putExtra(
                Intent.EXTRA_TEXT,
                """
                    $text
                    ${replacesMacrosInUrl(url)}
                    $subText
                    """.trimIndent()
            )
            // Starting an activity from a context that is not an Activity needs NEW_TASK;
            // CLEAR_TASK, set with it, clears the target task before the launch.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            launchIntent(this)
        }
    }

    @JavascriptInterface
    fun shareOnWhatsapp(url: String, text: String, subText: String) {
        if (!bridgeGuard.isAllowed) return
        // Does the same as share, but the target package is fixed to the WhatsApp package name.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            if (isPackageInstalled("com.whatsapp")) {
                setPackage("com.whatsapp")
            }
            putExtra(
                Intent.EXTRA_TEXT,
                """
                    $text
                    ${replacesMacrosInUrl(url)}
                    $subText
                    """.trimIndent()
            )
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            launchIntent(this)
        }
    }

    private fun launchIntent(intent: Intent) {
        if (!bridgeGuard.isAllowed) return
        // While the device is locked, the intent is handed to PostUnlockIntentHandler; otherwise
        // the activity starts at once.
        if (AccessibilityUtil.isKeyguardLocked(context)) {
            PostUnlockIntentHandler.getInstance().handleIntent(context, intent, null, null)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Uses the SDK's isInstalling result. An exception is logged and returns false, so the share
     * goes out without a package.
     */
    private fun isPackageInstalled(packageName: String) = if (!bridgeGuard.isAllowed) false else try {
        GlanceSdkRegistry.getAppInstallSdk().isInstalling(packageName)
    } catch (e: Exception) {
        Logger.error(e, "Exception in isAppInstalled")
        false
    }

    @JavascriptInterface
    fun getTabSessionId(): String {
        if (!bridgeGuard.isAllowed) return ""
        // Returns an empty string when access is denied or no callback is set.
        return params.webViewCallback?.getTabSessionId() ?: ""
    }

    @JavascriptInterface
    fun replacesMacrosInUrl(url: String?): String {
        if (!bridgeGuard.isAllowed) return ""
        // Builds fresh beacon data on each call, fills it through BeaconDataPopulator and then
        // replaces the macros in the url. A null url is treated as an empty string.
        val beaconDataBuilder = BeaconData.Builder()
        BeaconDataPopulator.populateBeacon(beaconDataBuilder)
        return BeaconMacroReplacer.replaceMacros(beaconDataBuilder.data, url ?: "")
    }

    @JavascriptInterface
    fun setOverrideUrlLoadingCallback(jsCallback: String) {
        if (!bridgeGuard.isAllowed) return
        // Passes the JavaScript callback name on to the web view callback;
        // removeOverrideUrlLoadingCallback clears it by passing null.
        params.webViewCallback?.setOverrideUrlLoadingCallback(jsCallback)
    }

    @JavascriptInterface
    fun removeOverrideUrlLoadingCallback() {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.setOverrideUrlLoadingCallback(null)
    }

    @JavascriptInterface
    fun isFollowingCreator(creatorId: String): Boolean {
        if (!bridgeGuard.isAllowed) return false
        return params.webViewCallback?.isFollowingCreator(creatorId) ?: false
    }

    @JavascriptInterface
    fun followCreator(serializedGlanceCreator: String) {
        if (!bridgeGuard.isAllowed) return
        try {
            // The creator arrives as JSON and is turned into a GlanceCreator. Malformed input is
            // logged and dropped, so nothing is followed and no error reaches the page.
            params.webViewCallback?.followCreator(JsonSerializer.deserialize(GlanceCreator::class.java, serializedGlanceCreator))
        } catch (e: Exception) {
            Logger.error(e, "Exception in followCreator")
        }
    }

    @JavascriptInterface
    fun unFollowCreator(creatorId: String) {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.unfollowCreator(creatorId)
    }

    @JavascriptInterface
    fun openedViaDeeplink(): Boolean {
        if (!bridgeGuard.isAllowed) return false
        // Returns false when access is denied or no callback is set.
        return params.webViewCallback?.isOpenedViaDeeplink() ?: false
    }

    @JavascriptInterface
    fun clearWebHistory() {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.clearWebHistory()
    }

    @JavascriptInterface
    fun getCurrentGlanceInfo(): String {
        if (!bridgeGuard.isAllowed) return ""
        // Returns an empty string when access is denied or no callback is set.
        return params.webViewCallback?.getCurrentGlanceInfo() ?: ""
    }

    @JavascriptInterface
    fun hideBottomNavigationBar() {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.hideBottomNavigationBar()
    }

    @JavascriptInterface
    fun showBottomNavigationBar() {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.showBottomNavigationBar()
    }

    @JavascriptInterface
    fun animateAndHideBottomNavigationBar(durationMillis: Long) {
        if (!bridgeGuard.isAllowed) return
        // The animated variants pass the duration in milliseconds to the callback; the show and
        // hide methods above take no duration.
        params.webViewCallback?.animateHideBottomNavigationBar(durationMillis)
    }

    @JavascriptInterface
    fun animateAndShowBottomNavigationBar(durationMillis: Long) {
        if (!bridgeGuard.isAllowed) return
        params.webViewCallback?.animateShowBottomNavigationBar(durationMillis)
    }
}
