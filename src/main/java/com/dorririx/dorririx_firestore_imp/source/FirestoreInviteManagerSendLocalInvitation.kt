package com.dorririx.dorririx_firestore_imp.source

import com.dorririx.dorririx_firestore_imp.data.InvitationStatus
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation

/**
 * Handles status updates for an invitation sent from this side, reusing the original invitation's
 * channel id. An accepted status raises onInvitationAccepted and a rejected status raises
 * onInvitationRejected, and any other status is ignored. Matching uses enum ordinals, so the
 * integer status must follow InvitationStatus declaration order.
 */
class FirestoreInviteManagerSendLocalInvitation(
    private val manager: FirestoreInviteManager,
    private val callInvitation: CallInvitation) : (String, String, Int) -> Unit {
    override fun invoke(senderId: String, payload: String, status: Int) {
        if (status == InvitationStatus.ACCEPTED.ordinal) {
            // On acceptance the reporting sender's id becomes the invitation's user id.
            manager.listener.onInvitationAccepted(
                CallInvitation(
                    senderId,
                    callInvitation.channelId,
                    payload)
                { payload })
        } else if (status == InvitationStatus.REJECTED.ordinal) {
            // Unlike acceptance, rejection keeps the original invitation's user id rather than
            // senderId.
            manager.listener.onInvitationRejected(
                CallInvitation(
                    callInvitation.userId,
                    callInvitation.channelId,
                    payload)
                { payload }
            )
        }
    }
}
