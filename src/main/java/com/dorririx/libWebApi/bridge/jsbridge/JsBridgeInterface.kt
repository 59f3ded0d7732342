package com.dorririx.libWebApi.bridge.jsbridge

import com.dorririx.libWebApi.LiveWebView

/** A page's bridge to the native keyboard, attached to the live web view that registers it. */
interface JsBridgeInterface {
    fun attachWebView(liveWebView: LiveWebView)
    fun closeNativeKeyboard()
    fun enableNumericKeyboard(enable: Boolean)
    fun getNativeKeyboardHeight(): Int
    fun isNativeKeyboardEnabled(): Boolean
    fun isNativeKeyboardOpen(): Boolean
    fun openNativeKeyboard()
    fun sendKeyboardData()
    fun canShowKeyBoard(): Boolean
}
