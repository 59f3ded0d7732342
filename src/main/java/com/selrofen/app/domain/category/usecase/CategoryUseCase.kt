package com.selrofen.app.domain.category.usecase

import com.selrofen.app.ui.deactivation.compose.CategoryItem

/** The content categories with their follow state, and following or unfollowing one. */
interface CategoryUseCase {
    suspend fun getCategories(): List<CategoryItem>
    suspend fun updateSubscription(categoryId: String, name: String, isSubscribed: Boolean): Boolean
}
