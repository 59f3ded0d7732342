/*
 * Runs the sponsored non-priority lockscreen lookup with no time limit, passing all five arguments
 * unchanged and in order to getFirstLockscreenSponsoredNonPriority.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.StoreFilter

/**
 * gamPgTimeout is only forwarded to the query, so nothing here bounds how long the call runs.
 */
internal suspend fun GlanceDataStore.firstLockscreenSponsoredNonPriorityBlock(
  languageIds: List<Int>,
  renderProperty: Int,
  glancePreferences: StoreFilter,
  gamPgTimeout: Long?,
  addSkipSlumberCheckInQuery: Boolean
) =   getFirstLockscreenSponsoredNonPriority(
  languageIds, renderProperty, glancePreferences, gamPgTimeout, addSkipSlumberCheckInQuery)
