/*
 * Fetches the language entries in one download state, and cancels the query if it takes longer
 * than effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.withTimeout

/**
 * A zero or negative timeout throws TimeoutCancellationException at once, before the query runs.
 */
internal suspend fun GlanceLanguageDataStore.safeGetEntriesByState(
    effectiveTimeout: Long,
    downloadState: Int,
): List<GlanceLanguageEntity> = withTimeout(effectiveTimeout) {
    getEntriesByState(downloadState)
}
