/*
 * Adapts a Kotlin function to a LiveData Observer that forwards each change to it.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (t: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so any Observer that is also a
     * FunctionAdapter with an equal delegate counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
