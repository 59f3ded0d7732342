/*
 * Turns a Void completion into the caller's boolean callback, always reporting true.
 */
package com.dorririx.dorririx_firestore_imp.source

class AcceptInvitationCallback(private val onSuccess: (success: Boolean) -> Unit) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
