/*
 * Answers web bridge calls from a dynamic web tab using the view model that BubbleHostState
 * supplies on demand. Most queries return fixed defaults (null, false, 0), and most setters do
 * nothing. Network availability and keep-screen-on both map onto the view model's autoPlayEnabled
 * value. Dark mode comes from its render config store, and finishActivity runs the host's close
 * callback. Custom events are logged to SDK analytics on an IO coroutine.
 */
package glance.ui.sdk.activity.home

import android.os.Bundle
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.GlanceCreator
import glance.render.sdk.RenderConfig
import glance.render.sdk.RenderState
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Web bridge callback for a dynamic web tab; custom events are forwarded to the SDK analytics.
 */
class GlanceWebViewCallback(private val provider: BubbleHostState): WebBridgeCallback {
    override fun isNetworkAvailable(): Boolean {
        // Returns false if the provider, the view model or autoPlayEnabled's value is null, since
        // null == true is false.
        return provider.bubbleViewModelProvider?.invoke()?.autoPlayEnabled?.value == true
    }

    override fun requestLock() {
        throw IllegalAccessException()
    }

    override fun finishActivity() {
        provider.closeCallback?.invoke()
    }

    override fun setFullscreen(fullscreen: Boolean) {
    }

    override fun getWebContext(): RenderConfig? {
        return null
    }

    override fun getWebParams(): RenderState? {
        return null
    }

    override fun hasPermission(permission: String): Boolean {
        return false
    }

    override fun getAppMeta(): AppMeta? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    override fun sendCustomEvent(
            source: String?, eventType: String?, extras: String?, target: String?) {
        // Launched in GlobalScope, so the logging is not cancelled with any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            // Events with a null type are dropped; source and target are never read, hence the
            // suppression.
            if (eventType != null) {
                val bundle = Bundle()
                // Null extras leave the bundle empty rather than storing a null value.
                extras?.let { bundle.putString("dynamicWebTabExtras", it) }
                (GlanceSdkRegistry.getApi() as GlanceController).getAnalytics()
                        .logCustomEvent(System.currentTimeMillis(), bundle, eventType)
            }
        }
    }

    override fun setTitle(title: String) {}

    override fun setCreator(creator: GlanceCreator) {}

    /**
     * Evaluates to Unit either way; when no view model is available, the request is ignored.
     */
    override fun setKeepScreenOn(shouldKeepScreenOn: Boolean): Unit =
            provider.bubbleViewModelProvider?.invoke()?.autoPlayEnabled?.let {
                it.value = shouldKeepScreenOn
            } ?: Unit

    override fun isAllowedUrl(url: String): Boolean = false

    override fun logEvent(eventName: String, dataJson: String) { }

    override fun requestUnlock() {}

    override fun getStartTime(): Long = 0L

    override fun getElapsedTime(): Long = 0L

    override fun isDarkMode(): Boolean {
        // Falls back to false when the provider, the view model or its config store is missing.
        return provider.bubbleViewModelProvider?.invoke()?.renderConfigStore?.isDarkMode() ?: false
    }
}
