/*
 * Runs a messaging client inside a WebView page. init loads the page and exposes a script
 * interface, and each operation then becomes a script call on MessagingController.current. The
 * callbacks for ready, login, logout, join and leave are kept on that interface, which also
 * carries the event listener. evaluateJavascript itself reports only failures. Calls must happen
 * on the main thread, and before init there is no WebView, so scripts are silently skipped.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web

import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import com.dorririx.dorririx_core_live.domain.LiveEventsDomain
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow
import com.dorririx.dorririx_web_rtm_imp.source.web.actions.TokenString

class WebRtmSdkClient(
    rtmClientEventFlow: RtmClientEventFlow
): RtmSdkClient{

    /**
     * Set by init. While it is null, posted scripts are skipped without any error.
     */
    var webView: WebView? = null

    companion object {
        const val INITIAL = 0

        /** Escapes a value for use inside a single-quoted JavaScript string literal. */
        fun escapeJs(value: String?): String? = value
            ?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
    }

    /**
     * This requires the given event flow to be a WebRtmClientEventFlow and fails on first use if
     * it is not.
     */
    private val webRtmClientEventFlow by lazy {
        rtmClientEventFlow as WebRtmClientEventFlow
    }

    fun init(appId: Any, appKey: String?, path: String?) {
        // appId must be the WebView itself, so any other type throws a ClassCastException here.
        webView = appId as WebView?
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true
        // This applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // The key is set before the interface is exposed and the page is loaded, so the page can
        // read it as soon as it runs.
        getJsInterface().appKey = appKey
        webView?.addJavascriptInterface(
            getJsInterface(),
            "RTMDorririxJSInterface"
        )
        webView?.loadUrl(path)
    }

    override fun open(callback: RtmCallback) {
        val status = getJsInterface().isReady
        // If the page is already ready, the callback fires at once; otherwise the interface keeps
        // it.
        if (status) {
            callback.onSuccess(status)
        } else {
            getJsInterface().readyCallback = callback
        }
    }

    override fun login(
        token: String, userId: String, liveEventsDomain: RtmCallback
    ) {
        // Stored before the script is posted; the script call itself sends only failures to this
        // same callback.
        getJsInterface().loginCallback = liveEventsDomain
        val gson = WebRtmGson.gson
        val tokenString = TokenString(userId, token)
        var tokenWithId: String? = null
        try {
            // The user id and token reach the page together as one JSON string.
            tokenWithId = gson.toJson(tokenString, TokenString::class.java)
        } catch (e: Exception) {
            // the token stays null when it cannot be serialized
        }
        evaluateJavascript(
            "MessagingController.current.login('${tokenWithId}')",
            liveEventsDomain
        )
    }

    /**
     * No callback is kept, so any stored logout callback is cleared.
     */
    override fun logout() = logout(null)

    fun logout(liveEventsDomain: RtmCallback?) {
        getJsInterface().logoutCallback = liveEventsDomain
        evaluateJavascript("MessagingController.current.logout()", liveEventsDomain)
    }

    fun getChannelAttributes(
        channelId: String?, liveEventsDomain: RtmCallback?
    ) {
        var posted = true
        evaluateJavascript("MessagingController.current.getChannelAttributes('${escapeJs(channelId)}')",
            object : RtmCallback {
                override fun onSuccess(o: Any?) {}

                override fun onError(errorCode: Int?, message: String?) {
                    posted = false
                    liveEventsDomain?.onError(errorCode, message)
                }
            }
        )
        // Success with a null list is reported right after the script is queued, without waiting
        // for the page; a script that could not be queued gets only the error.
        if (posted) liveEventsDomain?.onSuccess(
            null
        )
    }

    /**
     * Each value gets its own escaped literal; for example, a body of it's becomes it\'s, so the
     * quote does not end the argument.
     */
    fun sendPeerMessage(request: PeerMessageRequest, callback: RtmCallback?) {
        evaluateJavascript("MessagingController.current.sendMessageToPeer('${escapeJs(request.peerId)}','${escapeJs(request.messageBody)}')",
            callback)
    }

    /**
     * Runs the script in the WebView. Off the main thread or on an error the callback gets a failure.
     */
    fun evaluateJavascript(
        script: String, liveEventsDomain: RtmCallback? = null
    ) {
        // The error is reported at once, so callers that check for it right after this call, as
        // sendMessage and getChannelAttributes do, see it.
        if (!Looper.getMainLooper().isCurrentThread) {
            liveEventsDomain?.onError(null, "not on the main thread")
            return
        }
        try {
            // Errors thrown by the script are caught inside the page and never reach the callback;
            // only errors raised on the Android side do.
            val scriptString = "javascript:try{$script}catch(e){}"
            // Posting moves the evaluation to a later main-thread turn, so code after this call
            // runs before the script.
            webView?.post {
                webView?.evaluateJavascript(scriptString, null)
            }
        } catch (e: Exception) {
            e.toString()
            liveEventsDomain?.onError(null, e.message)
            LiveEventsDomain.logError(e.message)
        }
    }

    /** The page's messages and logouts reach [listener]. */
    override fun setEventListener(listener: RtmClientEventListener?) {
        getJsInterface().listener = listener
    }

    fun destroy() {
    }

    /**
     * Clearing isReady makes the next open store its callback instead of succeeding at once. The
     * ready callback and the listener are left as they are.
     */
    override fun release() {
        getJsInterface().apply {
            isReady = false
            loginCallback = null
            logoutCallback = null
            joinCallback = null
            leaveCallback = null
        }
    }

    fun getJsInterface(): WebRtmClientEventFlow {
        return webRtmClientEventFlow
    }

    /** Channel [channelId] of the page's client. */
    override fun channel(channelId: String): RtmChannel = WebRtmSdkChannel(this).apply { setChannelName(channelId) }
}
