package com.shop.common.api.deeplink

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Hands out a scope on the given dispatcher for fire-and-forget UI work. */
object CoroutineContextProvider {
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
