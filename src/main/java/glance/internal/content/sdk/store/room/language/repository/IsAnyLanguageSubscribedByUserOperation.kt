/*
 * Reports whether the DAO's user-subscribed query, called with the argument 1, returns at least
 * one language.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class IsAnyLanguageSubscribedByUserOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): Boolean {
        // The flag starts false, so a query error reads as no subscriptions.
        var flag = false
        try {
            Logger.d("isAnyLanguageSubscribedByUser")
            flag = !repository.languageDao.getLanguagesSubscribedByUser(1).isEmpty()
        } catch (e: Exception) {
            Logger.e(e, "Unable to getAllLanguagesSubscribedByUser")
        }
        return flag
    }
}
