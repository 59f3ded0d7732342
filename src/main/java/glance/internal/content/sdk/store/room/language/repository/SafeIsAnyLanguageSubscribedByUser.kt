/*
 * Passes the check for any subscribed language to the store and returns its answer.
 */
package glance.internal.content.sdk.store.room.language.repository

internal suspend  fun GlanceLanguageDataStore.safeIsAnyLanguageSubscribedByUser(): Boolean {
    return isAnyLanguageSubscribedByUser()
}
