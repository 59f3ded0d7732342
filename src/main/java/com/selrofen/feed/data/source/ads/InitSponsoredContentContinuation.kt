// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of initSponsoredContent between suspensions. i0 and i1 keep ints, z0 keeps a
 * boolean, and l0 to l4 keep references.
 */
internal class InitSponsoredContentContinuation(
  private val outer: SponsoredFeedDataSourceImp,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var i0: Int = 0

  var i1: Int = 0

  var z0: Boolean = false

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
    // Re-enters initSponsoredContent with this continuation so that it resumes from the saved
    // state.
    return  outer.initSponsoredContent(null, this, false)
  }
}
