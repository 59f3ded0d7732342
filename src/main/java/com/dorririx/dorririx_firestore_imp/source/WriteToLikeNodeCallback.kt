/*
 * Ignores the Void result and reports true to the caller on each call.
 */
package com.dorririx.dorririx_firestore_imp.source

class WriteToLikeNodeCallback(private val onSuccess: (success: Boolean) -> Unit) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
