/*
 * Adapts a Void completion to the boolean callback, unconditionally passing true.
 */
package com.dorririx.dorririx_firestore_imp.source

class WriteToAmaNodeCallback(private val onSuccess: (success: Boolean) -> Unit) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
