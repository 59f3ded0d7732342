/*
 * Carries suspension state for getPrefetchAdPlacements and restarts that method with itself,
 * returning whatever it returns to the caller of invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.getPrefetchAdPlacements].
 */
internal class GetPrefetchAdPlacementsContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var savedRef0: Any? = null


    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets only the sign bit; the low bits still hold the state number.
        label = label or Int.MIN_VALUE
        return useCase.getPrefetchAdPlacements(null, this)
    }
}
