/*
 * Reads the fallback glance count, but cancels it and throws TimeoutCancellationException if
 * effectiveTimeout milliseconds pass first.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.fallbackGlanceCountTimeout(
  effectiveTimeout: Long
): Int {
  return withTimeout(effectiveTimeout) {
    getFallbackGlanceCount()
  }
}
