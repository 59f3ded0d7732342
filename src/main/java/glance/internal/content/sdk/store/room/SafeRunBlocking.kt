package glance.internal.content.sdk.store.room

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/** Time one blocking store call may take before its fallback is returned. */
const val DEFAULT_STORE_TIMEOUT_MS = 5000L

/**
 * Runs a store call on an IO thread, blocking the calling thread up to the default timeout. Returns
 * null when the call times out or throws.
 */
fun <T> safeRunBlocking(block: suspend () -> T): T? = safeRunBlockingWithDefault(null, block)

/**
 * Like [safeRunBlocking], returning [defaultValue] when the call times out, throws or gives null.
 */
@Suppress("UNCHECKED_CAST")
fun <T> safeRunBlockingWithDefault(defaultValue: T? = null, block: suspend () -> T): T = try {
    runBlocking {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        withTimeoutOrNull(DEFAULT_STORE_TIMEOUT_MS) { call.await() }.also { if (call.isActive) call.cancel() }
    } ?: defaultValue as T
} catch (e: Exception) {
    Log.e("GlanceSDK_DB", "Store call failed", e)
    defaultValue as T
}
