// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of createRedirectData between suspensions. i0 and i1 keep ints, and l0 to l4 keep
 * references.
 */
internal class CreateRedirectDataContinuation(
  private val outer: OciAppDataFactoryImpl,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var i0: Int = 0

  var i1: Int = 0

  var label: Int = 0

  var result: Any? = null

  var l0: Any? = null

  var l1: Any? = null

  var l2: Any? = null

  var l3: Any? = null

  var l4: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Flag the label so the outer function resumes instead of starting over
    this.label = label or Int.MIN_VALUE
    // Re-enters createRedirectData with this continuation so that it resumes from the saved state.
    return  outer.createRedirectData(null, this)
  }
}
