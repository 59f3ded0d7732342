/*
 * Returns the ids that the DAO reports as subscribed, or an empty list if the query throws.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class GetSubscribedLanguageIdsOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): List<String> {
        return try {
            Logger.d("getSubscribedLanguageIds")
            // The ids come straight from the DAO, with no conversion or filtering here.
            repository.languageDao.getSubscribedLanguageIds()
        } catch (e: Exception) {
            Logger.e(e, "Unable to getSubscribedLanguageIds")
            emptyList()
        }
    }
}
