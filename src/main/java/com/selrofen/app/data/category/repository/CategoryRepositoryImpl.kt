/*
 * Connects the SDK's CategoryListModel to the app's category screen. getCategories maps each SDK
 * category to a CategoryItem, and updateCategorySubscription changes one category's subscription
 * and reports whether the change took effect. Both run on Dispatchers.IO. Only the update catches
 * exceptions.
 */
package com.selrofen.app.data.category.repository

import com.selrofen.app.domain.category.repository.CategoryRepository
import com.selrofen.app.ui.deactivation.compose.CategoryItem
import com.selrofen.utils.Logger
import glance.ui.sdk.model.CategoryListModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data layer implementation of CategoryRepository that handles actual data operations
 */
class CategoryRepositoryImpl @Inject constructor(
    private val categoryListModel: CategoryListModel
) : CategoryRepository {

    /**
     * Returns true only if a category with this id exists, is subscribable, and a second lookup
     * shows the requested state. For example, an unknown id or a non-subscribable category both
     * return false.
     */
    override suspend fun updateCategorySubscription(categoryId: String, isSubscribed: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // If ids repeat, find uses only the first match.
                categoryListModel.categories.find { it.id == categoryId }?.let { category ->
                    if (category.isSubscribable) {
                        category.setSubscribed(isSubscribed)
                        
                        // Verify the change persisted
                        val updatedCategory = categoryListModel.categories.find { it.id == categoryId }
                        // The labeled return leaves withContext with the verification result, so
                        // the false below is skipped.
                        return@withContext updatedCategory?.isSubscribed == isSubscribed
                    }
                }
                // Reached when no category has this id or when the category is not subscribable.
                false
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to update category subscription for $categoryId", e)
                false
            }
        }
    }

    /**
     * The SDK's isSubscribable value is exposed to the UI as isFollowable.
     */
    override suspend fun getCategories(): List<CategoryItem> = withContext(Dispatchers.IO) {
        // Exceptions here are not caught and reach the caller.
        categoryListModel.categories.map { category ->
            CategoryItem(
                id = category.id,
                name = category.displayName,
                isSubscribed = category.isSubscribed,
                isFollowable = category.isSubscribable
            )
        }
    }

    companion object {
        private const val TAG = "CategoryRepositoryImpl"
    }
}
