/*
 * Wraps the any-subscribed check in withTimeout, so a store query slower than effectiveTimeout
 * milliseconds throws TimeoutCancellationException.
 */
package glance.internal.content.sdk.store.room.language.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeIsAnyLanguageSubscribedByUserWithTimeout(
    effectiveTimeout: Long,
    store: GlanceLanguageDataStore
): Boolean = withTimeout(effectiveTimeout) {
    store.safeIsAnyLanguageSubscribedByUser()
}
