/*
 * Declares the category calls the image download makes: lookups by category or download id, writes
 * of state, local URI and download id, and counting of attempts.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.category.entity.CategoryEntity

/**
 * Blocking category access for the category image download.
 */
interface CategoryRepository {
    fun findById(categoryId: String): CategoryEntity?
    fun findByDownloadId(downloadId: Long): CategoryEntity?
    fun updateState(downloadState: Int, categoryId: String)
    fun updateLocalUri(localUri: String, categoryId: String)
    fun updateDownloadId(downloadId: Long, categoryId: String)
    fun markDownloadStarted(categoryId: String)
    fun markDownloadComplete(categoryId: String)
}
