/*
 * Wraps a lambda as a Tasks OnSuccessListener; UpdateManager uses it for the flexible-update check
 * on resume.
 */
package com.selrofen.updatemanager

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessCallbackBridge(private val callback: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
