package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import glance.internal.content.sdk.model.GlanceDetailedInfo
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

/**
 * Safe blocking wrapper for getGlanceDetailedInfo, falling back to null.
 */
fun GlanceDataStore.safeGetGlanceDetailedInfo(): GlanceDetailedInfo? {
    // A null here may mean either no detailed info or the default was used, so callers cannot tell
    // the two apart.
    return safeRunBlockingWithDefault(defaultValue = null) {
        getGlanceDetailedInfo()
    }
}

/**
 * Safe blocking wrapper for getGlanceEntityById, falling back to null.
 */
fun GlanceDataStore.safeGetGlanceEntityById(glanceId: String): GlanceEntity? {
    // Null covers both an unknown glanceId and the default case.
    return safeRunBlockingWithDefault(defaultValue = null) {
        getGlanceEntityById(glanceId)
    }
}

/**
 * Safe blocking wrapper for getGlanceEntriesByCategoriesAndLanguages, falling back to an empty list.
 */
fun GlanceDataStore.safeGetGlanceEntriesByCategoriesAndLanguages(
    categoryIds: List<String>,
    languageIds: List<String>,
    downloadStates: List<Int>,
    glanceTypes: List<Int>,
    networkType: Int
): List<GlanceEntity> {
    // An empty list looks the same whether nothing matched the filters or the default was
    // returned.
    return safeRunBlockingWithDefault(defaultValue = emptyList()) {
        getGlanceEntriesByCategoriesAndLanguages(
            categoryIds, languageIds, downloadStates, glanceTypes, networkType
        )
    }
}
