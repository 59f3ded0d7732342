/*
 * Limits the download-attempt increment to effectiveTimeout milliseconds, and throws
 * TimeoutCancellationException when that time runs out.
 */
package glance.internal.content.sdk.store.room.language.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeIncDownloadAttemptCountWithTimeout(
    effectiveTimeout: Long,
    store: GlanceLanguageDataStore,
    languageId: String
) = withTimeout(effectiveTimeout) {
    store.safeIncDownloadAttemptCount(languageId)
}
