/*
 * Passes relativeNow and the fallback flag straight to fetchNotSeenContentCount and returns its
 * count.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime

internal suspend fun GlanceDataStore.getNotSeenContentCount(relativeNow: RelativeTime, fallback: Boolean): Int = fetchNotSeenContentCount(relativeNow, fallback)
