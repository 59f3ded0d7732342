/*
 * Receives the page script's calls on the JavaScript bridge and routes them. Readiness and each
 * operation's result go to a one-shot callback that the caller sets before it triggers the script.
 * Channel messages and logouts go to listener instead. A pending callback is cleared before it is
 * answered, so a repeated result from the page reaches no one.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web

import android.webkit.JavascriptInterface
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow

/**
 * The web transport's page bridge (`RTMDorririxJSInterface`): the page's script reports through it that it is ready,
 * the answers to login, logout, join and leave (each to the call's waiting callback), its channel messages and a
 * logout, which reach [listener].
 */
class WebRtmClientEventFlow : RtmClientEventFlow() {
    /**
     * Only the getter is exposed, so the script can read the key but not set it.
     */
    @get:JavascriptInterface
    var appKey: String? = null
    /**
     * Set by onReady and never reset here.
     */
    var isReady = false
    var listener: RtmClientEventListener? = null
    /**
     * Each callback is set before the matching script call and answered at most once.
     */
    var readyCallback: RtmCallback? = null
    var loginCallback: RtmCallback? = null
    var logoutCallback: RtmCallback? = null
    var joinCallback: RtmCallback? = null
    var leaveCallback: RtmCallback? = null

    @JavascriptInterface
    fun onReady() {
        isReady = true
        readyCallback?.onSuccess(true)
        // Cleared so a second ready signal calls no one.
        readyCallback = null
    }

    /**
     * also hands on the pending callback before the field is cleared, so a new call's callback set
     * afterwards is kept for that call.
     */
    @JavascriptInterface
    fun onLoginResult(success: Boolean, message: String?) = answer(loginCallback.also { loginCallback = null }, success, message)

    @JavascriptInterface
    fun onLogoutResult(success: Boolean, message: String?) = answer(logoutCallback.also { logoutCallback = null }, success, message)

    @JavascriptInterface
    fun onJoinResult(success: Boolean, message: String?) = answer(joinCallback.also { joinCallback = null }, success, message)

    @JavascriptInterface
    fun onLeaveResult(success: Boolean, message: String?) = answer(leaveCallback.also { leaveCallback = null }, success, message)

    @JavascriptInterface
    fun onChannelMessage(message: String, channelId: String?) {
        // This goes to listener, not to this object's own events, so the message reaches a flow
        // only when listener is set.
        listener?.onMessageReceived(message, channelId)
    }

    @JavascriptInterface
    fun onLogout() {
        listener?.onLoggedOut()
    }

    private fun answer(callback: RtmCallback?, success: Boolean, message: String?) {
        // A failure passes a null error code along with the page's message.
        if (success) callback?.onSuccess(true) else callback?.onError(null, message)
    }
}
