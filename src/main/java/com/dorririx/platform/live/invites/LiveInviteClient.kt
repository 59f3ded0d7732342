package com.dorririx.platform.live.invites

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.CallInvitationListener
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteEvent
import com.dorririx.dorririx_rtm_live.domain.operations.InviteCallback
import com.google.gson.Gson

/**
 * A viewer's requests over the live core's transport [dataSource] (the Firestore one's invitations): a request goes to
 * the stream's host as an invitation on the stream's channel, the request as its content; the host's answer (accepted,
 * refused) moves the request on in [ViewerInviteHandler]. A transport without invitations sends none.
 */
class LiveInviteClient(dataSource: AbstractDataSource) : InviteClient, CallInvitationListener {
    private val invitations = ((dataSource.clientDataSource() as? RtmClientDataSource)?.rtmClient as? FireStoreSdkClient)?.inviteManager(this)
    private val sent = HashMap<String, CallInvitation>()

    override fun sendInvite(params: InviteParams, timeoutMillis: Long, callback: InviteCallback) {
        val manager = invitations ?: return callback.onResult(false)
        val hostId = params.sender.hostId ?: return callback.onResult(false)
        val content = Gson().toJson(params.request)
        val invitation = CallInvitation(hostId, params.request.channelId, content) { content }
        sent[params.request.channelId] = invitation
        manager.sendLocalInvitation(invitation) { callback.onResult(it) }
    }

    override fun cancelInvite(channelData: String, callback: InviteCallback) {
        val invitation = sent.remove(channelData) ?: return callback.onResult(false)
        invitations?.cancelLocalInvitation(invitation) { callback.onResult(it) } ?: callback.onResult(false)
    }

    override fun onInvitationAccepted(invitation: CallInvitation) {
        ViewerInviteHandler.sendInviteEvent(invitation.channelId, InviteEvent.ACCEPT)
    }

    override fun onInvitationRejected(invitation: CallInvitation) {
        ViewerInviteHandler.sendInviteEvent(invitation.channelId, InviteEvent.REFUSE)
    }
}
