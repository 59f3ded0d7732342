package glance.internal.content.sdk.store.room.language.repository

/**
 * Blocking extension functions that run calls to [GlanceLanguageDataStore] through
 * safeRunBlocking with its default timeout.
 */
internal fun GlanceLanguageDataStore.safeRemoveDownloadId(
    languageId: String,
) {
    // Blocks the calling thread while the store call runs, as noted above, so these wrappers suit
    // non-coroutine callers rather than the main thread.
    safeRunBlocking {
        removeDownloadId(languageId)
    }
}

internal fun GlanceLanguageDataStore.safeResetDownloadRetryCount(
    languageId: String,
) {
    safeRunBlocking {
        resetDownloadRetryCount(languageId)
    }
}

internal fun GlanceLanguageDataStore.safeUpdateActiveState(
    languageId: String,
    isActive: Boolean,
) {
    safeRunBlocking {
        updateActiveState(languageId, isActive)
    }
}

internal fun GlanceLanguageDataStore.safeUpdateDownloadId(
    languageId: String,
    downloadId: Long,
) {
    safeRunBlocking {
        updateDownloadId(languageId, downloadId)
    }
}
