/*
 * Exposes the language store's operations as blocking extension functions for callers outside a
 * coroutine. The first group takes an explicit timeout and wraps each store call in runBlocking
 * plus withTimeout, so an overrun throws TimeoutCancellationException out to the caller. The later
 * groups hand the call to safeRunBlockingWithDefault or safeRunBlocking, which set the timeout and
 * failure handling. Every function blocks the calling thread until the store call finishes.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * effectiveTimeout is in milliseconds; withTimeout fails at once for zero or a negative value.
 */
internal fun GlanceLanguageDataStore.safeAddOrUpdateLanguage(glanceLanguageEntity: GlanceLanguageEntity,effectiveTimeout: Long) = runBlocking {  withTimeout(effectiveTimeout) {
    addOrUpdateLanguage(
        glanceLanguageEntity
    )
} }

internal fun GlanceLanguageDataStore.safeClearAllLanguages(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { clearAllLanguages() } }

internal fun GlanceLanguageDataStore.safeGetAllActiveLanguages(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { getAllActiveLanguages() } }

internal fun GlanceLanguageDataStore.safeGetAllEntries(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { getAllEntries() } }

/**
 * A null from getLanguageById is passed through as "not found", while a timeout throws instead of
 * returning null.
 */
fun GlanceLanguageDataStore.safeGetLanguageById(effectiveTimeout: Long, id: String): GlanceLanguage? = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguageById(id)
    }
}

fun GlanceLanguageDataStore.safeGetLanguageEntityById(effectiveTimeout: Long, id: String): GlanceLanguageEntity? = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguageEntityById(id)
    }
}

/**
 * ids and isActive are forwarded unchanged, so any filtering happens in the store.
 */
fun GlanceLanguageDataStore.safeGetLanguagesByIds(effectiveTimeout: Long, ids: List<String>, isActive: Boolean): List<GlanceLanguage> = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguagesByIds(ids, isActive)
    }
}

/**
 * The methods defined here invoke methods from [GlanceLanguageDataStore] through
 * [safeRunBlockingWithDefault], so that each room db operation runs blocking and
 * with its default timeout.
 * */

fun
  /**
   * The Boolean is whatever safeRunBlockingWithDefault yields for the block, so what a failure or
   * timeout returns is decided by that helper.
   */
  GlanceLanguageDataStore.safeIsEmpty(): Boolean = safeRunBlockingWithDefault { isEmpty() }

fun
  GlanceLanguageDataStore.safeIsLanguageSubscribed(languageId: String): Boolean = safeRunBlockingWithDefault {
  isLanguageSubscribed(languageId)
}

fun
  GlanceLanguageDataStore.safeIsNewLanguage(languageId: String): Boolean = safeRunBlockingWithDefault {
  isNewLanguage(languageId)
}

/**
 * Blocking extension functions that run calls to [GlanceLanguageDataStore] through
 * safeRunBlocking with its default timeout.
 */
internal fun GlanceLanguageDataStore.safeRemoveDownloadId(
    languageId: String,
) {
    // Any value from the store call is dropped, and the function returns Unit.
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
