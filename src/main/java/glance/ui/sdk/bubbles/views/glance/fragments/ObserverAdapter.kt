/*
 * Wraps a Kotlin function as a LiveData observer. Equality and hash come from the wrapped
 * function, so two adapters around one function compare equal and hash alike.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Helper class to adapt Kotlin function observer to LiveData Observer
 */
internal class ObserverAdapter(private val function: (Any?) -> Unit) : 
    Observer<Any?>, FunctionAdapter {
    
    override fun onChanged(value: Any?) = function(value)
    
    override fun getFunctionDelegate(): Function<*> = function
        
    /**
     * Matches any observer that is also a FunctionAdapter with the same delegate.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
            
    override fun hashCode(): Int = function.hashCode()
}
