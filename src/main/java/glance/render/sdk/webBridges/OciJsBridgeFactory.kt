package glance.render.sdk.webBridges

import android.content.Context
import glance.render.sdk.jsBridge.bridges.api.OciJsBridgeImpl
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.callback.WebBridgeCallback
import glance.render.sdk.jsBridge.params.impl.InstallParams
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.ui.sdk.bubbles.views.CallbackDelegate
import glance.ui.sdk.bubbles.views.CallbackHolder
import java.lang.ref.WeakReference

/**
 * Makes the one-click-install bridge a CTA sheet adds as GlanceOciInterface (ActionDialogFragment): the
 * install bridge (OciJsBridgeImpl) over the screen's callback, which init hands it with the sheet's close.
 */
class OciJsBridgeFactory {
    internal fun create(): OciJsBridge = OciJsBridge(Target())

    /** The screen's callback and close, set by init after the bridge is made. */
    internal class Target {
        var callback: WeakReference<WebBridgeCallback>? = null
        var onClose: (() -> Unit)? = null
    }

    internal class OciJsBridge(private val target: Target) : OciJsBridgeImpl(
        InstallParams(null, null, CallbackDelegate(CallbackHolder({ target.callback }, { target.onClose?.invoke() })), null,
            JsBridgeCallback { true }),
    ) {
        fun init(context: Context, analyticsSession: Any?, callback: WebBridgeCallback?, analytics: AnalyticsEventBus, onClose: () -> Unit) {
            target.callback = callback?.let { WeakReference(it) }
            target.onClose = onClose
        }
    }
}
