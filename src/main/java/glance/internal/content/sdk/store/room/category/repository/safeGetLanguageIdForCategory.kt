/*
 * Extends GlanceCategoryDao with a language id lookup by category id, run through
 * safeRunBlockingWithDefault with null as its default.
 */
package glance.internal.content.sdk.store.room.category.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

fun GlanceCategoryDao.safeGetLanguageIdForCategory(
    categoryId: String,
): String? = safeRunBlockingWithDefault(null) {
    getLanguageIdForCategory(categoryId)
}
