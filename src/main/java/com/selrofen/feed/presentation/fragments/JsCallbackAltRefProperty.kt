/*
 * Exposes a fragment's webViewCallbackBridge as a readable and writable property reference object
 * bound to that fragment.
 */
package com.selrofen.feed.presentation.fragments

import java.lang.ref.WeakReference
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class JsCallbackAltRefProperty(owner: ActionDialogFragment) :
    MutablePropertyReference0Impl(owner, ActionDialogFragment::class.java, "webViewCallbackBridge", "getWebViewCallbackBridge()Ljava/lang/ref/WeakReference;", 0) {
    override fun get(): Any? = (receiver as ActionDialogFragment).webViewCallbackBridge

    /**
     * Only the WeakReference part of the cast is checked at run time, so any other non-null value
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as ActionDialogFragment).webViewCallbackBridge = value as WeakReference<JsCallbackAlt?>?
    }
}
