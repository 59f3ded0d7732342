/*
 * Deletes every language row through the DAO; exceptions are not caught here and reach the caller.
 */
package glance.internal.content.sdk.store.room.language.repository

internal class ClearAllLanguagesOperation(private val repository: PersistentLanguageRepository) {
    suspend operator fun invoke() {
        repository.languageDao.deleteAll()
    }
}
