/*
 * Receives the outcome of cancelling a sent invitation, removes it from the manager's listener
 * only on success, then relays the outcome.
 */
package com.dorririx.dorririx_firestore_imp.source

import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation

class FirestoreInviteManagerCancelLocalInvitation(
    private val manager: FirestoreInviteManager,
    private val callInvitation: CallInvitation,
    private val onSuccess: (success: Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            manager.listener.removeInvitation(callInvitation)
        }
        // The outcome is forwarded whether or not removal ran, so callers also learn of failures.
        onSuccess.invoke(success)
    }
}
