/*
 * Drives a messaging channel that lives in a page's script, through the web client this channel is
 * built with. Each operation becomes a call on MessagingController.current, with the channel name
 * or message escaped into a quoted string. Join and leave give their callback both to the script
 * call, which reports only failures, and to the client's script interface. The name is set after
 * construction and cleared by release.
 */
package com.dorririx.dorririx_web_rtm_imp.source.web

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient

class WebRtmSdkChannel(
    private val rtmSdkClient: RtmSdkClient
): RtmChannel {

    /**
     * The cast needs the supplied client to be a WebRtmSdkClient. It runs on first use, so a
     * client of another type fails at the first operation rather than at construction.
     */
    private val webRtmSdkClient by lazy {
        rtmSdkClient as WebRtmSdkClient
    }

    class ChannelName(val name: String?)

    private var channel: ChannelName? = null

    /**
     * True both before setChannelName and after setChannelName(null), since either case leaves no
     * name.
     */
    fun isEmpty(): Boolean {
        return ( (channel == null) || (channel?.name == null))
    }

    override val channelId: String?
        get() = getChannelName()

    fun getChannelName(): String? {
        return channel?.name
    }

    fun leave(callback: RtmCallback?) {
        getClient().evaluateJavascript(
            "MessagingController.current.leave('${WebRtmSdkClient.escapeJs(channel?.name)}')",
            callback
        )
        getClient().getJsInterface().leaveCallback = callback
    }

    /** Posts the message to the page, then reports it sent; one that could not be posted is reported as an error. */
    override fun sendMessage(channelMessageRequest: ChannelMessageRequest, callback: AgoraCallback<Boolean?>) {
        var posted = true
        sendMessage(channelMessageRequest.messageBody, rtmSdkClient, object : RtmCallback {
            override fun onSuccess(o: Any?) {}

            override fun onError(errorCode: Int?, message: String?) {
                posted = false
                callback.onError(errorCode, message)
            }
        })
        // The inner call reports errors before it returns, so posted is already final here.
        // Success means the script was queued, not that the page delivered the message.
        if (posted) callback.onSuccess(true)
    }

    fun sendMessage(
        message: String?, rtmSdkClient: RtmSdkClient, callback: RtmCallback?
    ) {
        getClient().evaluateJavascript(
            "MessagingController.current.sendMessage('${WebRtmSdkClient.escapeJs(message)}')",
            callback
        )
    }

    override fun join(callback: RtmCallback) {
        getClient().evaluateJavascript(
            "MessagingController.current.join('${WebRtmSdkClient.escapeJs(channel?.name)}')",
            callback
        )
        // The script only gets posted for a later turn, so the interface already holds this
        // callback before the page can run the join.
        getClient().getJsInterface().joinCallback = callback
    }

    private fun getClient(): WebRtmSdkClient {
        return webRtmSdkClient
    }

    fun setChannelName(channelName: String?) {
        channel = ChannelName(channelName)
    }

    /**
     * Only the name is dropped, so isEmpty becomes true; the client is left untouched.
     */
    fun release() {
        channel = null
    }
}
