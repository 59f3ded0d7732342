/*
 * Turns a lambda into a Tasks OnSuccessListener; UpdateManager uses it to handle the result of
 * checkForUpdate.
 */
package com.selrofen.updatemanager

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackWrapper(private val callback: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
