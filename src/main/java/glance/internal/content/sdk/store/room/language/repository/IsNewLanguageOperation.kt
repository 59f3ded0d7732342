/*
 * Reports the DAO's isNewLanguage value for one language id.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class IsNewLanguageOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): Boolean {
        var flag = false
        try {
            Logger.d("isNewLanguage for languageId $languageId")
            // A null DAO result and a thrown exception both leave the flag false, so false does
            // not prove the language is not new.
            repository.languageDao.isNewLanguage(languageId)?.let {
                flag = it
            }
        } catch (e: Exception) {
            Logger.e(e, "Unable to isNewLanguage(%s)", languageId)
        }
        return flag
    }
}
