/*
 * Handles a successful AuthResult by resetting the retry listener's count, registering it with
 * FirebaseAuth, then reporting success.
 */
package com.dorririx.dorririx_firestore_imp.data

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient

class LoginRtmSuccessListener(  private val userId: String,   private val rtmToken: String,
  private val authListener: FireStoreSdkClient.AuthRetryListener,   private val firebaseAuth: FirebaseAuth,   private val agoraCallback: AgoraCallback<Boolean>) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        authListener.retriesLeft = 3 // Initialize retries
        // The count is set before registering because FirebaseAuth calls a newly added
        // AuthStateListener right away with the current state.
        firebaseAuth.addAuthStateListener(authListener)
        // Reports true once the listener is registered.
        agoraCallback.onSuccess(true)
    }
}
