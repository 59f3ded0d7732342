/*
 * Discards the Void result and notifies the deletion callback with true on every invocation.
 */
package com.dorririx.dorririx_firestore_imp.source

class DeleteCommentCallback (
    private val onMessageDeleted: (success: Boolean) -> Unit): (Void?) -> Unit{
    override fun invoke(result: Void?) {
        onMessageDeleted(true)
    }
}
