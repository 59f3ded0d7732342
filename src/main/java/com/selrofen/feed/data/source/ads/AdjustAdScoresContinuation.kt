// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of adjustAdScores between suspensions. i0 keeps an int, and l0 keeps a reference.
 */
internal class AdjustAdScoresContinuation(
  private val outer: SponsoredFeedDataSourceImp,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var i0: Int = 0

  var label: Int = 0

  var result: Any? = null

  var l0: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Flag the label so the outer function resumes instead of starting over
    this.label = label or Int.MIN_VALUE
    // Re-enters adjustAdScores with this continuation so that it resumes from the saved state.
    return  outer.adjustAdScores(0, null, this)
  }
}
