/*
 * Holds resume state for MobileAdsUseCaseImpl.fetchAllAdPlacements and calls that method again
 * with itself on resumption. The suppression lets it extend ContinuationImpl, which is internal to
 * the standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.fetchAllAdPlacements].
 */
internal class FetchAllAdPlacementsContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    /**
     * These five slots keep values alive across a suspension, outside any stack frame.
     */
    var savedRef0: Any? = null
    var savedRef1: Any? = null
    var savedRef2: Any? = null
    var savedInt0: Int = 0
    var savedInt1: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.fetchAllAdPlacements(this)
    }
}
