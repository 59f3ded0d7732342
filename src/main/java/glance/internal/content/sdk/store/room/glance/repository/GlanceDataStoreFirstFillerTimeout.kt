/*
 * Fetches the first filler as a nullable GlanceEntity, with the lookup bounded by effectiveTimeout
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.firstFillerTimeout(
  effectiveTimeout: Long,
  fallback: Boolean
): GlanceEntity? {
  // A null result can only come from getFirstFiller itself, because running past effectiveTimeout
  // throws TimeoutCancellationException.
  return withTimeout(effectiveTimeout) {
    getFirstFiller(fallback)
  }
}
