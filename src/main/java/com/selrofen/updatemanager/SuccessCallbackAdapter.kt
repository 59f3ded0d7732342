/*
 * Lets a Kotlin lambda act as a Tasks OnSuccessListener by passing each success result, possibly
 * null, to it unchanged.
 */
package com.selrofen.updatemanager

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackAdapter(private val callback: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
