/*
 * Turns the Void completion of the live-count write into a true callback.
 */
package com.dorririx.dorririx_firestore_imp.source

class WriteLiveCountCallback(private val onSuccess: (success: Boolean) -> Unit) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
