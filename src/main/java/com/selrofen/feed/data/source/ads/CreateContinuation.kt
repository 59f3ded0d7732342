// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of OciAppDataFactoryImpl.create between suspensions. The z fields keep booleans,
 * the l fields keep references, and label records where to resume.
 */
internal class CreateContinuation(
  private val outer: OciAppDataFactoryImpl,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var z0: Boolean = false

  var z1: Boolean = false

  var z2: Boolean = false

  var label: Int = 0

  var result: Any? = null

  var l0: Any? = null

  var l1: Any? = null

  var l2: Any? = null

  var l3: Any? = null

  var l4: Any? = null

  var l5: Any? = null

  var l6: Any? = null

  var l7: Any? = null

  var l8: Any? = null

  var l9: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Flag the label so the outer function resumes instead of starting over
    this.label = label or Int.MIN_VALUE
    // Re-enters create with this continuation so that it continues from the saved fields.
    return  outer.create(null, null, null, null, false, false, null, 
        this)
  }
}
