/*
 * Exposes one Firestore-backed channel through the RtmChannel interface by forwarding to
 * FireStoreManager and checking FirebaseAuth first. initChannel must run before anything else: it
 * records the channel id and role and sets up the manager's channel with the event flow. join
 * later hands the stored role to the manager. sendMessage forwards the request, and leaveChannel
 * tells the manager to leave. join and sendMessage fail with null code and null error when no user
 * is signed in.
 */
package com.dorririx.dorririx_firestore_imp.source

import com.google.firebase.auth.FirebaseAuth
import com.dorririx.dorririx_core_live.datalayer.agora.ClientRole
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmChannelEventFlow

class FireStoreSdkChannel(val rtmSdkClient: RtmSdkClient,
                          val fireStoreManager: FireStoreManager,
                          val firebaseAuth : FirebaseAuth): RtmChannel {

    private val sdkClient: FireStoreSdkClient by lazy { rtmSdkClient as FireStoreSdkClient}
    override var channelId :String? = null
        private set
    /**
     * Only initChannel sets this. If join runs with a signed-in user before initChannel, reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var clientRole: ClientRole


    fun prepare() {

    }


    override fun join(callback: RtmCallback) {
        // With no signed-in user, this fails with null code and null error, and setClientRole is never reached.
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        fireStoreManager.setClientRole(clientRole)
        callback.onSuccess(true)
    }





    /**
     * Unlike join and sendMessage, leaving checks no signed-in user, and it reports success right
     * after the manager call.
     */
    fun leaveChannel(callback: RtmCallback) {
        fireStoreManager.leaveChannel()
        callback.onSuccess(true)
    }


    override fun sendMessage(channelMessageRequest: ChannelMessageRequest,
                             callback: AgoraCallback<Boolean?>) {
        if (firebaseAuth.currentUser == null){
            callback.onError(null, null)
            return
        }
        // The manager's Boolean is passed straight through; once past the user check, onError is
        // never called.
        fireStoreManager.sendChannelMessage(channelMessageRequest) {
            callback.onSuccess(it)
        }
    }


    /**
     * The role is only stored here and reaches the manager when join is called. The id becomes
     * readable through channelId, which outside code cannot set.
     */
    fun initChannel(channelId: String, userId: String?, clientRole: ClientRole, flow: RtmChannelEventFlow) {
        this.channelId = channelId
        this.clientRole = clientRole
        fireStoreManager.setupChannel(channelId, userId, flow)
    }


    fun release() {

    }




}
