/*
 * Wraps a boolean callback as a Void handler that always reports true.
 */
package com.dorririx.dorririx_firestore_imp.source

class AddGiftsCallback(private val onSuccess: (success: Boolean) -> Unit) :(Void?) -> Unit{
    override fun invoke(result: Void?) {
            onSuccess(true)
    }
}
