/*
 * Declares the category table's operations: a blocking lookup of one glance's categories through
 * the mapping table, plus suspend functions. Those upsert, query by id, language, subscription or
 * download state, and update the single columns that track a category's asset download.
 */
package glance.internal.content.sdk.store.room.category.dao

import android.net.Uri
import glance.content.sdk.model.GlanceCategory
import glance.internal.content.sdk.store.room.category.entity.CategoryEntity
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity

/**
 * Room DAO of the GLANCE_CATEGORY table. The category store calls it as GlanceCategoryDao through
 * the blocking safe* extensions and the *WithTimeout functions of its package.
 */
interface CategoryDao {
    /**
     * The only member that is not suspend, so blocking code can call it directly.
     */
    fun getCategories(glanceId: String): List<CategoryEntity>
    suspend fun insertOrUpdate(entity: GlanceCategoryEntity)
    suspend fun getAll(): List<GlanceCategoryEntity>
    suspend fun exists(categoryId: String): Boolean
    suspend fun deleteAll()
    suspend fun deleteCategory(categoryId: String)
    suspend fun getCategoriesByIds(categoryIds: List<String>): List<GlanceCategory>
    suspend fun getCategoryById(id: String): GlanceCategory?
    suspend fun getCategoryEntityById(id: String): GlanceCategoryEntity?
    suspend fun getEntityForDownloadId(downloadId: Long): GlanceCategoryEntity?
    suspend fun getEntriesByState(downloadState: Int): List<GlanceCategoryEntity>
    /**
     * Only failed entries whose attempt count is still below maxRetries.
     */
    suspend fun getFailedEntriesForDownloadRetry(maxRetries: Int): List<GlanceCategoryEntity>
    suspend fun getAllActiveCategories(): List<GlanceCategory>
    suspend fun getAllActiveCategoryEntries(): List<GlanceCategoryEntity>
    suspend fun getCategoriesByLanguage(languageId: String): List<GlanceCategory>
    suspend fun getLanguageIdForCategory(categoryId: String): String?
    suspend fun getSubscribedCategoryIds(): List<String>
    /**
     * Counts explicit user opt-ins only, not default subscriptions.
     */
    suspend fun isAnyCategorySubscribedByUser(): Boolean
    suspend fun isCategorySubscribed(categoryId: String): Boolean
    suspend fun isEmpty(): Boolean
    /**
     * Returns true only when a write happened, that is, when the effective subscription actually
     * changed.
     */
    suspend fun updateCategorySubscription(categoryId: String, subscribe: Boolean): Boolean
    suspend fun updateActiveState(categoryId: String, isActive: Boolean)
    suspend fun updateDownloadId(downloadId: Long, categoryId: String)
    suspend fun updateDownloadState(downloadState: Int, categoryId: String)
    suspend fun updateDownloadedUri(uri: Uri, categoryId: String)
    suspend fun removeDownloadId(categoryId: String)
    suspend fun resetDownloadRetryCount(categoryId: String)
    suspend fun incrementDownloadAttemptCount(categoryId: String)
}
