/*
 * Ignores the Void result and always tells the caller the comment write succeeded.
 */
package com.dorririx.dorririx_firestore_imp.source

class AddCommentsCallback(private val onSuccess: (success: Boolean) -> Unit) :(Void?) -> Unit{
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
