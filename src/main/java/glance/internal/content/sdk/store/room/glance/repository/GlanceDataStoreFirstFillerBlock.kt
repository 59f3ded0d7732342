/*
 * Fetches the first filler through getFirstFiller, passing fallback through unchanged, with no
 * time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun GlanceDataStore.firstFillerBlock(
  fallback: Boolean
) = getFirstFiller(fallback)
