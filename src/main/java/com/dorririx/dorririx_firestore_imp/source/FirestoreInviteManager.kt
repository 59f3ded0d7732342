package com.dorririx.dorririx_firestore_imp.source

import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.CallInvitationListener
import com.google.firebase.firestore.ListenerRegistration

/**
 * The Firestore transport's invitations as their [listener] hears them: one sent is watched until its callee answers
 * ([FirestoreInviteManagerSendLocalInvitation]) or it is cancelled ([FirestoreInviteManagerCancelLocalInvitation]);
 * once [initClient] ran, those sent to the user, and their cancels, reach it too ([FirestoreInviteManagerInitClient]).
 */
class FirestoreInviteManager(private val fireStoreManager: FireStoreManager, val listener: CallInvitationListener) {
    private var received: ListenerRegistration? = null
    private val sent = HashMap<String, ListenerRegistration>()

    fun initClient() {
        received?.remove()
        received = fireStoreManager.listenInvitations(FirestoreInviteManagerInitClient(this))
    }

    fun sendLocalInvitation(callInvitation: CallInvitation, onResult: (Boolean) -> Unit) =
        fireStoreManager.sendInvitation(callInvitation) { success ->
            if (success) {
                sent.remove(callInvitation.userId)?.remove()
                sent[callInvitation.userId] = fireStoreManager.listenInvitation(callInvitation.userId,
                    FirestoreInviteManagerSendLocalInvitation(this, callInvitation))
            }
            onResult(success)
        }

    fun cancelLocalInvitation(callInvitation: CallInvitation, onSuccess: (Boolean) -> Unit) {
        sent.remove(callInvitation.userId)?.remove()
        fireStoreManager.cancelInvitation(callInvitation, FirestoreInviteManagerCancelLocalInvitation(this, callInvitation, onSuccess))
    }
}
