/*
 * Suspending GlanceDataStore extension returning getFallbackGlanceCount's result directly, with no
 * time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

internal suspend fun GlanceDataStore.fallbackGlanceCountBlock() = getFallbackGlanceCount()
