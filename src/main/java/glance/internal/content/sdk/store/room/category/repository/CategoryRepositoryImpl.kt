/*
 * Backs CategoryRepository with the category DAO. Each lookup turns the stored
 * GlanceCategoryEntity into a CategoryEntity, and each update passes its arguments to one DAO call
 * run through safeRunBlocking.
 */
package glance.internal.content.sdk.store.room.category.repository

import android.net.Uri
import glance.internal.content.sdk.store.room.category.entity.CategoryEntity
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.internal.content.sdk.store.room.safeRunBlocking

/**
 * CategoryRepository over the category DAO. Each call blocks under the default store timeout;
 * a started download counts as one attempt, a completed one clears the count.
 */
class CategoryRepositoryImpl(private val dao: GlanceCategoryDao) : CategoryRepository {

    /**
     * Keeps id, name, active flag, parent, featured flag and attempt count, and drops the
     * language, subscription and download fields.
     */
    private fun GlanceCategoryEntity.toCategoryEntity() =
        CategoryEntity(categoryId, displayName, isActive, parentId, isFeatured, downloadAttemptCount)

    override fun findById(categoryId: String) =
        safeRunBlocking { dao.getCategoryEntityById(categoryId) }?.toCategoryEntity()

    /**
     * Calls dao.safeGetEntityForDownloadId directly, without safeRunBlocking; a null from it gives
     * null.
     */
    override fun findByDownloadId(downloadId: Long) = dao.safeGetEntityForDownloadId(downloadId)?.toCategoryEntity()

    override fun updateState(downloadState: Int, categoryId: String) {
        safeRunBlocking { dao.updateDownloadState(downloadState, categoryId) }
    }

    override fun updateLocalUri(localUri: String, categoryId: String) {
        // The DAO takes a Uri, so the string is parsed first.
        safeRunBlocking { dao.updateDownloadedUri(Uri.parse(localUri), categoryId) }
    }

    override fun updateDownloadId(downloadId: Long, categoryId: String) {
        safeRunBlocking { dao.updateDownloadId(downloadId, categoryId) }
    }

    override fun markDownloadStarted(categoryId: String) {
        safeRunBlocking { dao.incrementDownloadAttemptCount(categoryId) }
    }

    override fun markDownloadComplete(categoryId: String) {
        safeRunBlocking { dao.resetDownloadRetryCount(categoryId) }
    }
}
