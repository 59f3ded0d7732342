/*
 * Passes the default-subscription lookup for one id to the store and returns its GlanceLanguage,
 * or null.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage

internal suspend fun GlanceLanguageDataStore.safeIsDefaultSubscribeLanguage(id: String): GlanceLanguage? {
    return isDefaultSubscribeLanguage(id)
}
