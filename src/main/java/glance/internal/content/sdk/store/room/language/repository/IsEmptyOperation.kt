/*
 * Reports whether the language table is empty by loading every row and checking the list.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class IsEmptyOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke(): Boolean {
        // The flag starts false, so a failed query reports the table as not empty.
        var flag = false
        try {
            Logger.d("isEmpty in language")
            flag = repository.languageDao.getAll().isEmpty()
        } catch (e: Exception) {
            Logger.e(e, "Exception while isEmpty")
        }
        return flag
    }
}
