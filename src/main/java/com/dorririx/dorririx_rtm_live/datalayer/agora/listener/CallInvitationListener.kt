package com.dorririx.dorririx_rtm_live.datalayer.agora.listener

import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation

/**
 * What a transport's invitations tell their user: one received or cancelled by its caller (the callee's side), one
 * accepted or refused by its callee (the caller's), and one of the caller's no longer waiting (cancelled).
 */
interface CallInvitationListener {
    fun onInvitationReceived(invitation: CallInvitation) {}

    fun onInvitationCancelled(invitation: CallInvitation) {}

    fun onInvitationAccepted(invitation: CallInvitation) {}

    fun onInvitationRejected(invitation: CallInvitation) {}

    fun removeInvitation(invitation: CallInvitation) {}
}
