/*
 * Adapts a plain Kotlin function into a LiveData Observer and forwards each value to it.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers are equal when they wrap equal functions, so observers can be matched by their
     * underlying function; hashCode follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return (function == other.getFunctionDelegate())
        } else
            return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
