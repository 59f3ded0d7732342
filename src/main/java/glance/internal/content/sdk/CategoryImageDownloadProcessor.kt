/*
 * Handles a finished download that belongs to a category. It copies the downloaded bytes into the
 * category asset store and records the local URI and state, or marks the category failed when the
 * download cannot be opened.
 */
package glance.internal.content.sdk

import android.content.Context
import glance.internal.content.sdk.store.room.category.repository.CategoryRepository
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.DownloadCompletionHandler

/**
 * Completes category image downloads: a finished image is saved as "category_<id>" and the
 * category marked downloaded (4); a failed download marks it failed (3).
 */
class CategoryImageDownloadProcessor(
    private val context: Context,
    private val categoryRepository: CategoryRepository,
    private val assetStore: AssetBlobStore
) : DownloadCompletionHandler {

    override suspend fun hasDownloadRecord(downloadId: Long) = categoryRepository.findByDownloadId(downloadId) != null

    override suspend fun processDownload(downloadId: Long?) {
        // A null id, or one that no category holds, returns without changing anything.
        val id = downloadId ?: return
        val category = categoryRepository.findByDownloadId(id) ?: return
        val stream = openCompletedDownload(context, id)
        if (stream == null) {
            categoryRepository.updateState(3, category.id)
            return
        }
        // use closes the stream even when save throws. A category with id 12 is saved as
        // category_12.
        val localUri = stream.use { assetStore.save(it, "category_${category.id}") }
        categoryRepository.updateLocalUri(localUri, category.id)
        // The URI is written before state 4, so a category seen as downloaded already has its
        // local file.
        categoryRepository.updateState(4, category.id)
        categoryRepository.markDownloadComplete(category.id)
    }
}
