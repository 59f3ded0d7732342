/*
 * Runs the subscribed-language lookup under a coroutine timeout of effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.language.repository

import kotlinx.coroutines.withTimeout

/**
 * A zero or negative timeout throws TimeoutCancellationException before the query starts.
 */
internal suspend fun safeGetSubscribedLanguageIdsWithTimeout(
    effectiveTimeout: Long,
    store: GlanceLanguageDataStore
): List<String> = withTimeout(effectiveTimeout) {
    store.safeGetSubscribedLanguageIds()
}
