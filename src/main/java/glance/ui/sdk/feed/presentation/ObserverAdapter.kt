/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards each change to it.
 */
package glance.ui.sdk.feed.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) =
        function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and the hash both follow the wrapped function, so two adapters built from the same
     * function instance match each other.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode() = function.hashCode()

}
