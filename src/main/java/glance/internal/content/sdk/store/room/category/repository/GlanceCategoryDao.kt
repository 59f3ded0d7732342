package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.category.dao.CategoryDao

/** The category store's name for [CategoryDao]. */
typealias GlanceCategoryDao = CategoryDao
