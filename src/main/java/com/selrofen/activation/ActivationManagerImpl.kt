/*
 * Forwards each activation check to the handler fetched from the application's Hilt entry point,
 * passing along the context and the callback, which may be null.
 */
package com.selrofen.activation

import android.content.Context
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.app.activation.ActivationHandlerProvider
import dagger.hilt.android.EntryPointAccessors

open class ActivationManagerImpl(private val context: Context) : ActivationManager {
    override fun checkActivation(callback: ActivationCallback?) {
        EntryPointAccessors.fromApplication(context, ActivationHandlerProvider::class.java)
            .getActivationHandler().checkActivation(context, callback)
    }
}
