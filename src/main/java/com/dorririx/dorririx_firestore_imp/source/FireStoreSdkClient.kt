/*
 * Implements RtmSdkClient on top of FireStoreManager and FirebaseAuth. login hands the sign-in to
 * signInAndJoin together with an AuthRetryListener. When that listener runs out of retries, it
 * reports a logout to the constructor's client listener through a weak reference. Each invitation,
 * message and attribute operation first checks for a signed-in user, then forwards to the manager
 * and passes its result to onSuccess. logout undoes the session in a fixed order, and channel
 * builds a FireStoreSdkChannel that is already initialised.
 */
package com.dorririx.dorririx_firestore_imp.source

import com.google.firebase.auth.FirebaseAuth
import com.dorririx.dorririx_core_live.datalayer.agora.ClientRole
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_firestore_imp.data.signInAndJoin
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreChannelEventFlow
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.CallInvitationListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.ChannelAttribute
import java.lang.ref.WeakReference
import javax.inject.Singleton

@Singleton
class FireStoreSdkClient(private val rtmClientEventFlow: RtmClientEventListener,
                         private val fireStoreManager: FireStoreManager,
                            private val firebaseAuth: FirebaseAuth) : RtmSdkClient {

    // Retries while no user is signed in, up to 3 times, then reports exhaustion.
    class AuthRetryListener(private val onRetryExhausted: () -> Unit)  : FirebaseAuth.AuthStateListener {
        /**
         * The count is reset to 3 whenever a call sees a signed-in user, so only consecutive null
         * calls use it up.
         */
        var retriesLeft = 3
        override fun onAuthStateChanged(it: FirebaseAuth) {
            if (it.currentUser == null){
                if (retriesLeft > 0){
                    // Null calls one to three each sign in anonymously again. The fourth calls onRetryExhausted, and
                    // so does every later one until a user is signed in again.
                    retriesLeft--
                    it.signInAnonymously()
                } else {
                    onRetryExhausted.invoke()
                }
            } else {
                retriesLeft = 3
            }
        }
    }

    /**
     * The exhaustion callback reads the client listener through this weak reference, so once that
     * listener has been collected, exhaustion does nothing.
     */
    private val clientWeakRef = WeakReference(rtmClientEventFlow)
    /**
     * One instance serves the whole client. The same object goes to signInAndJoin at login and to
     * removeAuthStateListener, so its retry count carries over between logins.
     */
    private val authListener = AuthRetryListener {
        clientWeakRef.get()?.onLoggedOut()
    }

    /**
     * Always true, without looking at sign-in state or the manager.
     */
    fun isAvailable() = true


    /**
     * Reports success at once and does no work, leaving sign-in to login.
     */
    override fun open(callback: RtmCallback) {
        callback.onSuccess(true)
    }


    fun sendLocalInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        // Every operation below fails with null code and null error while no user is signed in, before
        // fireStoreManager is called.
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // If the manager calls back synchronously and onSuccess throws, the catch below also calls
        // onError, so the caller can get both callbacks.
        try {
            fireStoreManager.sendInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            callback.onError(null, null)
        }
    }


    fun cancelLocalInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // Same pattern as sendLocalInvitation: an exception thrown during the call becomes
        // onError(null, null).
        try {
            fireStoreManager.cancelInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            callback.onError(null, null)
        }
    }


    /** The transport's invitations, heard by [listener]. */
    fun inviteManager(listener: CallInvitationListener) = FirestoreInviteManager(fireStoreManager, listener)

    fun refuseRemoteInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // A thrown exception is turned into onError(null, null), as in the other invitation
        // methods.
        try {
            fireStoreManager.refuseInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            callback.onError(null, null)
        }
    }

    fun acceptRemoteInvitation(callInvitation: CallInvitation, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // A thrown exception is turned into onError(null, null), as in the other invitation
        // methods.
        try {
            fireStoreManager.acceptInvitation(callInvitation) {
                callback.onSuccess(it)
            }
        } catch (e: Exception) {
            callback.onError(null, null)
        }
    }


    fun sendP2PMessage(peerMessageRequest: PeerMessageRequest, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // Unlike the invitation methods, nothing is caught here, so an exception from
        // sendPeerMessage reaches the caller.
        fireStoreManager.sendPeerMessage(peerMessageRequest) {
            callback.onSuccess(it)
        }
    }


    fun getChannelAttributes(callback: AgoraCallback<List<ChannelAttribute>>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        fireStoreManager.fetchChannelAttributes {
            // A null map from the manager is passed on as a null list. Otherwise each entry
            // becomes one ChannelAttribute, for example a map with "a" to "1" gives a list with
            // ChannelAttribute("a", "1").
            callback.onSuccess(it?.map { m -> ChannelAttribute(m.key, m.value) })
        }
    }


    fun deleteChannelAttributesByKeys(keys: List<String>, callback: AgoraCallback<Boolean>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        fireStoreManager.deleteChannelAttributes(keys) {
            callback.onSuccess(it)
        }
    }


    override fun login(token: String, userId: String, callback: RtmCallback) {
        // All the sign-in work, including what happens with authListener, is done by
        // signInAndJoin; this method adds no user check of its own.
        signInAndJoin(token, userId, authListener, firebaseAuth, callback)
    }

    /**
     * The success value is always -1. logout passes null, so in that case no callback runs.
     */
    fun removeAuthListener(callback: AgoraCallback<Int>?) {
        firebaseAuth.removeAuthStateListener(authListener)
        callback?.onSuccess(-1)
    }


    /** The channel's and peers' messages reach [listener]. */
    override fun setEventListener(listener: RtmClientEventListener?) {
        // Replaces any earlier listener. Passing null clears it, and logout's onLoggedOut notice
        // is then skipped.
        fireStoreManager.eventListener = listener
    }

    /** Stops watching the session, signs out and tells the listener. */
    override fun logout() {
        // The auth listener is removed first so that the signOut below does not set off its
        // anonymous re-sign-in.
        removeAuthListener(null)
        fireStoreManager.leaveChannel()
        firebaseAuth.signOut()
        // The notice goes to the manager's event listener, not to the client listener given at
        // construction.
        fireStoreManager.eventListener?.onLoggedOut()
    }

    fun start() {

    }

    override fun release() {

    }

    /** Channel [channelId] of this transport, watched for the signed-in viewer (an audience member) once joined. */
    override fun channel(channelId: String): RtmChannel = FireStoreSdkChannel(this, fireStoreManager, firebaseAuth)
        .apply { initChannel(channelId, firebaseAuth.currentUser?.uid, ClientRole.AUDIENCE, FireStoreChannelEventFlow()) }


}
