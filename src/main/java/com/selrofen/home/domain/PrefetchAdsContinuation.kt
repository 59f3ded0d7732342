/*
 * Resume state for prefetchAds, the largest here with five reference slots and two int slots. Each
 * resumption re-enters prefetchAds with this object and null for its first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.prefetchAds].
 */
internal class PrefetchAdsContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var savedRef0: Any? = null
    var savedInt0: Int = 0
    var savedRef1: Any? = null
    var savedRef2: Any? = null
    var savedInt1: Int = 0
    var savedRef3: Any? = null
    var savedRef4: Any? = null


    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is set while the low bits keep the resume point.
        label = label or Int.MIN_VALUE
        return useCase.prefetchAds(null, this)
    }
}
