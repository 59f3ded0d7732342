package com.dorririx.dorririx_firestore_imp.data

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig
import java.util.concurrent.Executor

/** Runs a task's listener on the thread that completes it. */
internal val direct = Executor { it.run() }

/**
 * Signs in with the live backend's custom token for [userId] (anonymously without one); once signed in, [authListener]
 * watches the session and [agoraCallback] hears true, else the sign-in's error.
 */
fun loginRtm(userId: String?, rtmToken: String?, authListener: FireStoreSdkClient.AuthRetryListener,
             firebaseAuth: FirebaseAuth, agoraCallback: AgoraCallback<Boolean>) {
    val task = if (rtmToken == null) firebaseAuth.signInAnonymously() else firebaseAuth.signInWithCustomToken(rtmToken)
    task.addOnSuccessListener(direct) { LoginRtmSuccessListener(userId.orEmpty(), rtmToken.orEmpty(), authListener, firebaseAuth, agoraCallback).invoke(it) }
        .addOnFailureListener(direct) { agoraCallback.onError(null, it.message) }
}

/** [loginRtm] for the realtime client's login: [callback] hears its answer. */
fun signInAndJoin(token: String, userId: String, authListener: FireStoreSdkClient.AuthRetryListener,
                  firebaseAuth: FirebaseAuth, callback: RtmCallback) {
    loginRtm(userId, token, authListener, firebaseAuth, object : AgoraCallback<Boolean> {
        override fun onSuccess(result: Boolean?) = callback.onSuccess(result)

        override fun onError(code: Int?, message: String?) = callback.onError(code, message)
    })
}

/** A channel's stored stream in [region] under the environment's collection (`<env>/<region>/<channel>`): its `chat/comments`. */
fun getChannelDocument(firebaseApp: FirebaseApp, storageConfig: StorageConfig, channelId: String, region: String): CollectionReference =
    FirebaseFirestore.getInstance(firebaseApp).collection(storageConfig.environment()).document(region).collection(channelId)
