/*
 * Drops the Void result and always reports true to the refusal callback.
 */
package com.dorririx.dorririx_firestore_imp.source

class RefuseInvitationCallback(private val onSuccess: (success: Boolean) -> Unit) :
    (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
