/*
 * Resume state for prefetchAd, holding two reference slots, an int and a boolean beside the label
 * and result. Resumption re-enters the method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.prefetchAd].
 */
internal class PrefetchAdContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var savedRef0: Any? = null
    var savedInt0: Int = 0
    var savedRef1: Any? = null
    var savedBool0: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-entry passes null for the first argument, which is not stored here.
        return useCase.prefetchAd(null, this)
    }
}
