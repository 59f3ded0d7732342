/*
 * Carries suspension state for getAdControllerStateFlow, with one saved reference slot, and
 * resumes by calling that method again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.getAdControllerStateFlow].
 */
internal class GetAdControllerStateFlowContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var savedRef0: Any? = null


    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // No original argument is kept in this class, so re-entry passes null in its place.
        return useCase.getAdControllerStateFlow(null, this)
    }
}
