/*
 * Asks the store for downloaded and served glance counts relative to relativeNow, under a time
 * limit.
 */
package glance.internal.content.sdk.store.room.glance.repository

import android.util.Pair
import glance.content.sdk.model.RelativeTime
import kotlinx.coroutines.withTimeout

suspend fun safeGetDownloadedAndServedGlancesCount(
    store: GlanceDataStore,
    relativeNow: RelativeTime,
    effectiveTimeout: Long
): Pair<Int, Int> {
    // Running past effectiveTimeout milliseconds throws TimeoutCancellationException instead of
    // returning the pair.
    return withTimeout(effectiveTimeout) {
        store.getDownloadedAndServedGlancesCount(relativeNow = relativeNow)
    }
}
