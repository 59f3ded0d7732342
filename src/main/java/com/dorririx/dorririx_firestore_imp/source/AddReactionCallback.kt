/*
 * On invocation the Void result is discarded and the callback receives true.
 */
package com.dorririx.dorririx_firestore_imp.source

class AddReactionCallback(private val onSuccess: (success: Boolean) -> Unit): (Void?)-> Unit{
    override fun invoke(result: Void?) {
            onSuccess(true)
    }
}
