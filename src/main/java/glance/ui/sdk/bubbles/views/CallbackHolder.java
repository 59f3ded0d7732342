/*
 * Bundles two Kotlin function values: one that supplies a weak reference to a web bridge callback
 * when asked, and one to run on close.
 */
package glance.ui.sdk.bubbles.views;

import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

import java.lang.ref.WeakReference;

public final class CallbackHolder {
    public final kotlin.jvm.functions.Function0<WeakReference<WebBridgeCallback>> webViewProvider;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClose;

    public CallbackHolder(kotlin.jvm.functions.Function0<? extends WeakReference<WebBridgeCallback>> wvp, kotlin.jvm.functions.Function0<kotlin.Unit> oc) {
        // The cast only drops the wildcard, and generics are erased, so it checks nothing at
        // runtime.
        this.webViewProvider = (kotlin.jvm.functions.Function0<WeakReference<WebBridgeCallback>>)wvp;
        this.onClose = oc;
    }
}
