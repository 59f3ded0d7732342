// ContinuationImpl and the Result constructor are internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of fetchFeedGlances between suspensions. z0 keeps a boolean, i0 keeps an int, and l0
 * and l1 keep references.
 */
internal class FetchFeedGlancesContinuation(
  private val outer: SponsoredFeedDataSourceImp,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var z0: Boolean = false

  var i0: Int = 0

  var label: Int = 0

  var result: Any? = null

  var l0: Any? = null

  var l1: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Flag the label so the outer function resumes instead of starting over
    this.label = label or Int.MIN_VALUE
    val outcome = outer.fetchFeedGlances(null, this, false)
    // The suspension marker must pass through unboxed. Only a finished outcome gets wrapped in a
    // Result.
    if (outcome === COROUTINE_SUSPENDED) {
      return outcome
    }
    // The outer function yields an unboxed Result; box it for the caller
    return Result<Any?>(outcome)
  }
}
