/*
 * Maps an incoming invitation's status code to listener events. A pending status raises
 * onInvitationReceived and a cancelled one raises onInvitationCancelled, and any other status is
 * ignored. Status is compared with enum ordinals, so reordering InvitationStatus changes which
 * branch matches.
 */
package com.dorririx.dorririx_firestore_imp.source

import com.dorririx.dorririx_firestore_imp.data.InvitationStatus
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation

class FirestoreInviteManagerInitClient(
    private val manager: FirestoreInviteManager) : (String, String, Int) -> Unit {
    override fun invoke(senderId: String, payload: String, status: Int) {
        if (status == InvitationStatus.PENDING.ordinal) {
            // The built invitation carries the sender id, an empty channel id and the payload,
            // plus a trailing lambda that returns the payload.
            manager.listener.onInvitationReceived(
                CallInvitation(
                    senderId,
                    "",
                    payload)
                { payload })
        } else if (status == InvitationStatus.CANCELLED.ordinal) {
            manager.listener.onInvitationCancelled(
                CallInvitation(
                    senderId,
                    "",
                    payload)
                { payload })
        }
    }
}
