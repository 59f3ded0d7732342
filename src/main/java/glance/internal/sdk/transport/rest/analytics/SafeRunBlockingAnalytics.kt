package glance.internal.sdk.transport.rest.analytics

import glance.internal.content.sdk.store.room.safeRunBlocking

/**
 * Runs an analytics store call as safeRunBlocking does, under the store's default timeout; null when
 * the call times out or throws.
 */
fun <T> safeRunBlockingAnalytics(block: suspend () -> T): T? = safeRunBlocking(block)
