/*
 * A Void-result handler whose only effect is invoking the callback with true.
 */
package com.dorririx.dorririx_firestore_imp.source

class WriteToLlaNodeCallback(private val onSuccess: (success: Boolean) -> Unit) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
