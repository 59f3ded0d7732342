package com.shop.common.api.deeplink

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Hands out a scope on the given dispatcher for fire-and-forget UI work; [instance] is the shop's own deep-link prefix. */
object CoroutineContextProvider {
    /** The deep-link prefix the shop takes when the config names none. */
    const val instance = "glance://shop"

    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Runs [block] in a child scope of the caller and returns once every coroutine it launched is done. */
    suspend fun <T> withScope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    fun provide(context: CoroutineContext): CoroutineScope = scope(context)
}
