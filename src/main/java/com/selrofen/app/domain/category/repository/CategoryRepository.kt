package com.selrofen.app.domain.category.repository

import com.selrofen.app.ui.deactivation.compose.CategoryItem

/** The content categories with their follow state, and following or unfollowing one (true when it is stored). */
interface CategoryRepository {
    suspend fun updateCategorySubscription(categoryId: String, isSubscribed: Boolean): Boolean
    suspend fun getCategories(): List<CategoryItem>
}
