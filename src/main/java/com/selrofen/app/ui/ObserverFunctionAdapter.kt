/*
 * Adapts a function to a LiveData Observer. Equality and hash code come from the wrapped function,
 * so two adapters around the same function are equal.
 */
package com.selrofen.app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer function adapter
 */
class ObserverFunctionAdapter (
    @JvmField val callback: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {
    override fun onChanged(x: Any?) {
        this.callback(x)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.callback
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with an equal delegate compares equal,
        // whatever its class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.callback == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.callback.hashCode()
    }
}
