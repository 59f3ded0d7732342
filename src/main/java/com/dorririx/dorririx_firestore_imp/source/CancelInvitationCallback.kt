/*
 * A Void-result handler that forwards true to the cancellation callback on every call.
 */
package com.dorririx.dorririx_firestore_imp.source

class CancelInvitationCallback(private val onSuccess: (success: Boolean) -> Unit) :
    (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
