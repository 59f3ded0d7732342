// Stands in for the realtime messaging service (Agora RTM, not served) behind the first commit's `RtmSdkClient`:
// an in-process service where a client opens, logs in with a user's token and joins stream channels; what is
// published on a channel (as the host's side sends it) reaches the listener of every client that joined it, a member's
// message its other members, and a logout is reported to the client's listener.
package com.dorririx.backend

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object LiveRtmStandIn {
    private val members = ConcurrentHashMap<String, MutableSet<Client>>()

    /** Sends [message] (a message's JSON) to every client that joined [channelId]; answers how many got it. */
    fun publish(channelId: String, message: String, from: Client? = null): Int {
        val clients = members[channelId].orEmpty().filter { it.userId != null && it !== from }
        clients.forEach { it.listener?.onMessageReceived(message, channelId) }
        return clients.size
    }

    class Client : RtmSdkClient {
        @Volatile var listener: RtmClientEventListener? = null
            private set
        @Volatile var userId: String? = null
            private set
        private var opened = false

        override fun open(callback: RtmCallback) {
            opened = true
            callback.onSuccess(null)
        }

        override fun login(token: String, userId: String, callback: RtmCallback) = when {
            !opened -> callback.onError(101, "client not open")
            token.isBlank() || userId.isBlank() -> callback.onError(102, "invalid token")
            else -> {
                this.userId = userId
                callback.onSuccess(null)
            }
        }

        override fun setEventListener(listener: RtmClientEventListener?) {
            this.listener = listener
        }

        override fun logout() {
            if (userId == null) return
            userId = null
            members.values.forEach { it.remove(this) }
            listener?.onLoggedOut()
        }

        override fun release() {
            opened = false
        }

        /** The stream channel [channelId] of this client. */
        override fun channel(channelId: String): RtmChannel = object : RtmChannel {
            override val channelId: String = channelId

            override fun join(callback: RtmCallback) {
                if (userId == null) return callback.onError(102, "not logged in")
                members.getOrPut(channelId) { CopyOnWriteArraySet() }.add(this@Client)
                callback.onSuccess(null)
            }

            /** A member's message reaches the channel's other members. */
            override fun sendMessage(channelMessageRequest: ChannelMessageRequest, callback: AgoraCallback<Boolean?>) {
                val message = channelMessageRequest.messageBody
                if (message == null || members[channelId]?.contains(this@Client) != true) return callback.onError(103, "not in channel")
                publish(channelId, message, this@Client)
                callback.onSuccess(true)
            }
        }
    }
}
