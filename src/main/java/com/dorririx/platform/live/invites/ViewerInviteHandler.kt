package com.dorririx.platform.live.invites

import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.common.live.invite.StreamInviteDao
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteEvent
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteStateMachine
import com.dorririx.dorririx_rtm_live.domain.operations.ContinuationInviteCallback
import com.dorririx.dorririx_rtm_live.domain.operations.InviteCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/** Who asks to join: the stream's host (and its token) and the viewer. */
data class InviteSender(val hostId: String?, val hostTokenId: String?, val viewerId: String?)

/** What the viewer asks to join: the story, its channel, the stream and its host's name. */
data class InviteRequest(val storyId: String?, val channelId: String, val streamUID: String, val hostName: String)

data class InviteParams(val sender: InviteSender, val request: InviteRequest)

/** The stream's realtime side that carries a viewer's request to the host and its cancel (the stream's controller holds it). */
interface InviteClient {
    fun sendInvite(params: InviteParams, timeoutMillis: Long, callback: InviteCallback)

    fun cancelInvite(channelData: String, callback: InviteCallback)
}

/**
 * The viewer's requests to join a stream's stage: one sent through the stream's [InviteClient] is kept Active in
 * [invites] until the host answers or its time runs out; the request strip's events ([InviteEvent.EXPIRE],
 * [InviteEvent.CLEAR]) move it on. [agoraChannelData] is the channel of the request waiting, which a cancel goes to.
 */
object ViewerInviteHandler {
    var agoraChannelData: String? = null
        private set

    private var client: InviteClient? = null

    val invites = StreamInviteDao()

    suspend fun sendInvite(params: InviteParams, inviteClient: InviteClient, timeoutMillis: Long): Boolean {
        client = inviteClient
        agoraChannelData = params.request.channelId
        val sent = suspendCancellableCoroutine { inviteClient.sendInvite(params, timeoutMillis, ContinuationInviteCallback(it)) }
        if (sent) invites.insertInvite(StreamInvite(params.request.channelId, params.request.streamUID, InviteState.Active.toString()))
        return sent
    }

    fun sendInviteEvent(id: String, event: InviteEvent) = InviteStateMachine(invites, id).handleEvent(event)

    /** Cancels the request waiting on [channelData]; false when no client sent one. */
    fun cancelInvite(channelData: String, callback: InviteCallback) {
        val sender = client ?: return callback.onResult(false)
        sender.cancelInvite(channelData, callback)
        invites.getInvitesInStates(0, listOf(InviteState.Active.toString())).forEach { sendInviteEvent(it.id, InviteEvent.CANCEL) }
        agoraChannelData = null
    }
}
