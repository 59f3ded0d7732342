/*
 * Runs the same lookup as firstLockscreenSponsoredNonPriorityBlock, but the whole query is
 * cancelled once effectiveTimeout milliseconds elapse.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.firstLockscreenSponsoredNonPriorityTimeout(
  effectiveTimeout: Long,
  languageIds: List<Int>,
  renderProperty: Int,
  glancePreferences: StoreFilter,
  gamPgTimeout: Long?,
  addSkipSlumberCheckInQuery: Boolean
): GlanceEntity? {
  // effectiveTimeout limits this call, while gamPgTimeout, which may be null, goes to the query
  // untouched. On expiry the call throws TimeoutCancellationException instead of returning null.
  return withTimeout(effectiveTimeout) {
    getFirstLockscreenSponsoredNonPriority(
      languageIds,
      renderProperty,
      glancePreferences,
      gamPgTimeout,
      addSkipSlumberCheckInQuery
    )
  }
}
