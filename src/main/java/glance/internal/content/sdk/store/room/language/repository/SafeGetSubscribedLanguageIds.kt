/*
 * Passes the subscribed-language query to the store and returns its list unchanged.
 */
package glance.internal.content.sdk.store.room.language.repository

internal suspend  fun GlanceLanguageDataStore.safeGetSubscribedLanguageIds(): List<String> {
    return getSubscribedLanguageIds()
}
