package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.GlanceDebugInfo
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.GlancePreferences
import kotlinx.coroutines.withTimeout

/**
 * On expiry withTimeout throws TimeoutCancellationException rather than returning a fallback, so
 * callers must catch it. A timeout of zero or less fails at once.
 */
internal suspend fun GlanceDataStore.safeGetGlanceAssetMapTableSize(
    timeoutInMillis: Long
): Int = withTimeout(timeoutInMillis) {
    assetMapTableSize()
}

/**
 * A null result comes from getGlanceById; a timeout throws instead of returning null.
 */
internal suspend fun GlanceDataStore.safeGetGlanceById(
    timeoutInMillis: Long,
    glanceId: String
): GlanceContent? = withTimeout(timeoutInMillis) {
    getGlanceById(glanceId)
}

internal suspend fun GlanceDataStore.safeGetGlanceDebugInfo(
    timeoutInMillis: Long,
    languageIds: List<String>,
    categoryIds: List<String>,
    relativeNow: RelativeTime,
    glancePreferences: GlancePreferences,
    extraInfo: Boolean
): GlanceDebugInfo = withTimeout(timeoutInMillis) {
    getGlanceDebugInfo(
        relativeNow,
        glancePreferences,
        categoryIds,
        languageIds,
        extraInfo
    )
}
