/*
 * Suspends until the registry's initialization LiveData emits true. Nulls are dropped, and each
 * false value is logged and skipped, so the result is always true.
 */
package com.selrofen.data.helper

import androidx.lifecycle.asFlow
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun awaitSdkReady(): Boolean =
    GlanceSdkRegistry.initializedState
        .asFlow()
        .filterNotNull()
        .first(::logSdkInitState)
