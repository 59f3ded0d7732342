/*
 * Decides whether one language counts as subscribed. The row must exist and be active, and then an
 * explicit user choice wins over the default.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class IsLanguageSubscribedOperation(
    private val languageId: String?,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): Boolean {
        var flag = false
        try {
            // A null id skips the query and yields false.
            val languageEntity =
                if (languageId != null) repository.languageDao.getByLanguageId(languageId) else null
            if (languageEntity != null && languageEntity.isActive) {
                Logger.d("isLanguageSubscribed for languageEntity ${languageEntity.languageId}")
                // For example, userSubscribed null with defaultSubscribed true gives true, while
                // userSubscribed false with defaultSubscribed true gives false.
                flag = languageEntity.userSubscribed
                    ?: (languageEntity.defaultSubscribed == true)
            }
        } catch (e: Exception) {
            Logger.e(e, "Exception in isLanguageSubscribed (%s)", languageId)
        }
        return flag
    }
}
