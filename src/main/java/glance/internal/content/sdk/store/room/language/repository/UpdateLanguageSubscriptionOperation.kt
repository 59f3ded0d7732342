package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class UpdateLanguageSubscriptionOperation(
    private val languageId: String?,
    private val repository: PersistentLanguageRepository,
    private val subscribe: Boolean,
) {
    /**
     * Returns true only when an update was issued. A null id, a missing or inactive row, an
     * unchanged choice, or a failure all return false.
     */
    suspend operator fun invoke(): Boolean {
        return try {
            Logger.d("updateLanguageSubscription for languageId $languageId")
            if (languageId == null) {
                false
            } else {
                val languageEntity = repository.languageDao.getByLanguageId(languageId)
                // Only active languages are updated, and only when the user's choice changes
                // or, without a user choice yet, when the language was subscribed by default or
                // the user subscribes to it
                if (languageEntity != null && languageEntity.isActive) {
                    if (languageEntity.userSubscribed != null) {
                        if (languageEntity.userSubscribed != subscribe) {
                            repository.languageDao.updateSubscription(
                                languageId, System.currentTimeMillis(), subscribe
                            )
                            // Returns straight out of the try, skipping the trailing false.
                            return true
                        }
                    } else if (languageEntity.defaultSubscribed == true || subscribe) {
                        repository.languageDao.updateSubscription(
                            languageId, System.currentTimeMillis(), subscribe
                        )
                        return true
                    }
                    // Reached when the user choice already equals subscribe, or when there is no
                    // choice yet and a language not subscribed by default is unsubscribed.
                    false
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            Logger.e(e, "Unable to updateLanguageSubscription (%s, %s)", languageId, subscribe)
            false
        }
    }
}
