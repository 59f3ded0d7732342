/*
 * Fetches one glance's categories from the store, giving up if the lookup outlasts the time limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceCategory
import kotlinx.coroutines.withTimeout

suspend fun safeGetCategoriesForGlance(
    store: GlanceDataStore,
    glanceId: String,
    effectiveTimeout: Long
): List<GlanceCategory> {
    // Throws TimeoutCancellationException once effectiveTimeout milliseconds pass; zero or less
    // fails at once.
    return withTimeout(effectiveTimeout) {
        store.getCategoriesForGlance(glanceId = glanceId)
    }
}
