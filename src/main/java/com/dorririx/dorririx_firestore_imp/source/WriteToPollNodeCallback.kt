/*
 * Converts the Void completion into a boolean callback that always receives true.
 */
package com.dorririx.dorririx_firestore_imp.source

class WriteToPollNodeCallback (
    private val onSuccess: (success: Boolean) -> Unit): (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
