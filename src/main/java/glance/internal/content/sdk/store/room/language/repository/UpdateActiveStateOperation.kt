/*
 * Sets the active flag of one language row.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class UpdateActiveStateOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
    private val isActive: Boolean,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("updateActiveState for languageId $languageId")
            // This flag gates other operations here: inactive rows make
            // IsLanguageSubscribedOperation return false, and UpdateLanguageSubscriptionOperation
            // skips them.
            repository.languageDao.updateActiveState(languageId, isActive)
        } catch (e: Exception) {
            Logger.e(e, "Unable to updateActiveState(%s, %s)", languageId, isActive)
        }
    }
}
