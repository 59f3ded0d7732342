package glance.internal.content.sdk.store.room.category.repository

import android.net.Uri
import kotlinx.coroutines.withTimeout

/**
 * Safe update downloaded uri
 *
 * Updates the downloaded uri for a category with timeout protection
 *
 * @param effectiveTimeout - timeout in milliseconds
 * @param categoryId - category identifier
 * @param uri - downloaded content URI
 * @throws kotlinx.coroutines.TimeoutCancellationException if operation times out
 */
suspend fun GlanceCategoryDao.safeUpdateDownloadedUri(
    effectiveTimeout: Long,
    categoryId: String,
    uri: Uri
) {
    withTimeout(effectiveTimeout) {
        // The DAO takes the uri before categoryId, the reverse of this function's parameter order.
        updateDownloadedUri(uri, categoryId)
    }
}
