/*
 * Resume state for isAdsEnabled: label, resumed result, one reference slot and one int slot.
 * invokeSuspend re-enters the method with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selrofen.home.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [MobileAdsUseCaseImpl.isAdsEnabled].
 */
internal class IsAdsEnabledContinuation(
    private val useCase: MobileAdsUseCaseImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Any? = null
    var savedRef0: Any? = null
    /**
     * An Int slot rather than a reference, so a primitive survives suspension without boxing.
     */
    var savedInt0: Int = 0


    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return useCase.isAdsEnabled(this)
    }
}
