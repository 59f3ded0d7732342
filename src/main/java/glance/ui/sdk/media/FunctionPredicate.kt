/*
 * Adapts a Kotlin lambda into a java.util.function.Predicate for Java APIs.
 */
package glance.ui.sdk.media

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
   override fun test(item: T): Boolean {
      return function(item)
   }
}
