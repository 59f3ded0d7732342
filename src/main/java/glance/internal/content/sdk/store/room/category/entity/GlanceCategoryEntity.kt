/*
 * Describes a category row whose fields all have defaults except categoryId. A category built from
 * its id alone is active and modifiable, has download state 0 and no attempts, and is stamped with
 * the current time.
 */
package glance.internal.content.sdk.store.room.category.entity

import glance.content.sdk.model.GlanceCategory

/**
 * One row of the GLANCE_CATEGORY table. userSubscribed stays null until the user chooses.
 */
class GlanceCategoryEntity(
    var categoryId: String,
    var displayName: String? = null,
    var languageId: String? = null,
    var isActive: Boolean = true,
    var userSubscribed: Boolean? = null,
    var defaultSubscribed: Boolean? = null,
    var subscriptionModifiable: Boolean = true,
    var parentId: String? = null,
    var isFeatured: Boolean? = null,
    var downloadId: Long? = null,
    var downloadState: Int = 0,
    var downloadedUri: String? = null,
    var downloadAttemptCount: Int = 0,
    var lastUpdated: Long = System.currentTimeMillis(),
) {
    /**
     * Returns null when displayName is null; id c1 named News gives GlanceCategory(c1, News,
     * subscriptionModifiable).
     */
    fun toGlanceCategory(): GlanceCategory? =
        displayName?.let { GlanceCategory(categoryId, it, subscriptionModifiable) }

    override fun toString(): String = "GlanceCategoryEntity($categoryId, $displayName, $isActive)"
}
