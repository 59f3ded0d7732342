/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each new value straight to that lambda.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T) = function(value)

  /**
   * Two wrappers count as equal when they hold the same function, and hashCode follows that
   * function so the two stay consistent.
   */
  override fun equals(other: Any?): Boolean = (other is Observer<*> && other is FunctionAdapter) && this.function == other.getFunctionDelegate()

  override fun hashCode(): Int = this.function.hashCode()
}
