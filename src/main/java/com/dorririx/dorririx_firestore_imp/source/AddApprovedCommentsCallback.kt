/*
 * Adapts a Void-result completion to the boolean callback, passing true every time.
 */
package com.dorririx.dorririx_firestore_imp.source

class AddApprovedCommentsCallback (
    private val onSuccess: (success: Boolean) -> Unit): (Void?) -> Unit {
    override fun invoke(result: Void?) {
        onSuccess(true)
    }
}
