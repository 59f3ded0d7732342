/*
 * Passes a language's download-attempt increment to the store and adds no other work.
 */
package glance.internal.content.sdk.store.room.language.repository

internal suspend fun GlanceLanguageDataStore.safeIncDownloadAttemptCount(languageId: String) {
    incrementDownloadAttemptCount(languageId)
}
