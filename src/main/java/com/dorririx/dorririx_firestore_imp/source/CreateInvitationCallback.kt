/*
 * A Void-result handler that always reports true to the invitation-creation callback.
 */
package com.dorririx.dorririx_firestore_imp.source

class CreateInvitationCallback(private val onSuccess: (success: Boolean) -> Unit) :
    (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
