/*
 * Resume state for initAdSources with no saved locals; the file-level suppression permits
 * subclassing ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.initAdSources].
 */
internal class InitAdSourcesContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        // Stored before re-entry so the method can read the value this continuation was resumed
        // with.
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.initAdSources(this)
    }
}
