// ContinuationImpl is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.feed.data.source.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved state of convertToSponsoredAd between suspensions. l0 keeps one reference.
 */
internal class ConvertToSponsoredAdContinuation(
  private val outer: SponsoredFeedDataSourceImp,

  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var label: Int = 0

  var result: Any? = null

  var l0: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result.value
    // Flag the label so the outer function resumes instead of starting over
    this.label = label or Int.MIN_VALUE
    // Re-enters convertToSponsoredAd with this continuation so that it resumes from the saved
    // state.
    return  outer.convertToSponsoredAd(null, this)
  }
}
