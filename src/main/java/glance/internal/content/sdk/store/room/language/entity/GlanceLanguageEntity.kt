/*
 * Holds one language row with its subscription and download bookkeeping, and turns it into the
 * GlanceLanguage model.
 */
package glance.internal.content.sdk.store.room.language.entity

import glance.content.sdk.model.GlanceLanguage

/**
 * One row of the GLANCE_LANGUAGE table. userSubscribed stays null until the user chooses.
 */
class GlanceLanguageEntity(
    var languageId: String,
    var name: String? = null,
    var isActive: Boolean = true,
    var userSubscribed: Boolean? = null,
    var defaultSubscribed: Boolean? = null,
    var subscriptionModifiable: Boolean = true,
    var downloadId: Long? = null,
    var downloadState: Int = 0,
    var downloadedUri: String? = null,
    var downloadAttemptCount: Int = 0,
    var lastUpdated: Long = System.currentTimeMillis(),
) {
    /**
     * Null when name is null; otherwise a model carrying the id, the name and
     * subscriptionModifiable.
     */
    fun toGlanceLanguage(): GlanceLanguage? =
        name?.let { GlanceLanguage(languageId, it, subscriptionModifiable) }

    /**
     * Prints only the id, name and isActive.
     */
    override fun toString(): String = "GlanceLanguageEntity($languageId, $name, $isActive)"
}
