/*
 * Returns true at once if the SDK is already initialized. Otherwise it waits on the main
 * dispatcher for readiness, up to the given timeout, and yields false once that expires.
 */
package com.selrofen.data.helper

import android.util.Log
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun waitForSdkInitialization(timeoutMillis: Long): Boolean {
    if (GlanceSdkRegistry.isInitialized()) {
        Log.d("SDKHelper", "SDK already initialized")
        return true
    }

    Log.d("SDKHelper", "Waiting for SDK initialization with timeout: ${timeoutMillis}ms")
    
    // A zero or negative timeout makes withTimeoutOrNull return null immediately, so the result is
    // false.
    return withTimeoutOrNull(timeoutMillis) {
        awaitSdkReadyOnMain()
    } ?: false // Default to false on timeout
}
