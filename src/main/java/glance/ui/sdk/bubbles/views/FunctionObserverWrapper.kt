/*
 * Adapts a function to a LiveData Observer, with equals and hashCode delegated to that function.
 * Separately created wrappers around one function are therefore interchangeable wherever observers
 * are compared by equals.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
