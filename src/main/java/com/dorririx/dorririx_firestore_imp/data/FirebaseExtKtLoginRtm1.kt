package com.dorririx.dorririx_firestore_imp.data

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.q
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient

class FirebaseExtKtLoginRtm1(  private val userId: String,   private val rtmToken: String,
  private val authListener: FireStoreSdkClient.AuthRetryListener,   private val firebaseAuth: FirebaseAuth,   private val agoraCallback: AgoraCallback<Boolean>) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        // Every successful sign-in resets the retry budget to 3 before the listener is registered.
        authListener.retriesLeft = 3 // Initialize retries
        firebaseAuth.d.add(authListener)
        firebaseAuth.n.execute(q(firebaseAuth, authListener))
        // Reports true right after handing the work to execute, without waiting for it to run.
        agoraCallback.onResult(true)
    }
}
