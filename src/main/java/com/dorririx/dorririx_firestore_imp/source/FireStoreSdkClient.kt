package com.dorririx.dorririx_firestore_imp.source

import com.google.firebase.auth.FirebaseAuth
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_firestore_imp.data.signInAndJoin
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource.RtmClientCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource.RtmClientLoginCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.CallInvitationListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import java.lang.ref.WeakReference
import javax.inject.Singleton

@Singleton
class FireStoreSdkClient(private val rtmClientEventFlow: CallInvitationListener,
                         private val fireStoreManager: FireStoreManager,
                            private val firebaseAuth: FirebaseAuth) : RtmSdkClient {

    // Retries while no user is signed in, up to 3 times, then reports exhaustion.
    class AuthRetryListener(private val onRetryExhausted: () -> Unit)  : FirebaseAuth.a {
        /**
         * The count is reset to 3 whenever a call sees a non-null f, so only consecutive null
         * calls use it up.
         */
        private var retriesLeft = 3
        override fun a(it: FirebaseAuth) {
            if (it.f == null){
                if (retriesLeft > 0){
                    // Null calls one to three each run c(). The fourth calls onRetryExhausted, and
                    // so does every later one until f is set again.
                    retriesLeft--
                    it.c()
                } else {
                    onRetryExhausted.invoke()
                }
            } else {
                retriesLeft = 3
            }
        }
    }

    /**
     * Held weakly so this singleton does not keep the listener alive; once that listener is
     * collected, exhaustion does nothing.
     */
    private val clientWeakRef = WeakReference(rtmClientEventFlow)
    /**
     * One instance is both passed to signInAndJoin and removed in removeAuthListener, so both must
     * use this same object.
     */
    private val authListener = AuthRetryListener {
        clientWeakRef.get()?.onLogout()
    }

    override fun isAvailable() = true


    override fun login(callback: RtmClientLoginCallback) {
        // Always reports success without touching firebaseAuth; the token is only used in
        // joinChannel.
        callback.onSuccess(true)
    }


    override fun sendLocalInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        // Every operation below fails with null code and null error while f is null, before
        // fireStoreManager is called.
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        try {
            fireStoreManager.sendInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
        }
    }


    override fun cancelLocalInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        try {
            fireStoreManager.cancelInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
        }
    }


    override fun refuseRemoteInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        try {
            fireStoreManager.refuseInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
        }
    }

    override fun acceptRemoteInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        try {
            fireStoreManager.acceptInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
        }
    }


    override fun sendP2PMessage(peerMessageRequest: PeerMessageRequest, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        fireStoreManager.sendPeerMessage(peerMessageRequest) {
            callback.onSuccess(it)
        }
    }


    override fun getChannelAttributes(callback: AgoraCallback<List<ChannelAttribute>>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        fireStoreManager.fetchChannelAttributes {
            // A null map from the manager gives onSuccess(null), not an empty list.
            callback.onSuccess(it?.map { m -> ChannelAttribute(m.key, m.value) })
        }
    }


    override fun deleteChannelAttributesByKeys(keys: List<String>, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.f == null){
            callback.onFailure(null, null)
            return
        }
        fireStoreManager.deleteChannelAttributes(keys) {
            callback.onSuccess(it)
        }
    }


    override fun joinChannel(userId: String, token: String, callback: RtmClientCallback) {
        signInAndJoin(token, userId, authListener, firebaseAuth, callback)
    }

    override fun removeAuthListener(callback: AgoraCallback<Int>?) {
        firebaseAuth.d.remove(authListener)
        // Reports -1 whether or not the listener had been registered.
        callback?.onSuccess(-1)
    }


    override fun start() {

    }

    override fun release() {

    }


}
