/*
 * Keeps a StateFlow of subscription models that is refilled from the language DAO when a collector
 * starts and after each follow change. Reads and writes run on the IO dispatcher, and the flow's
 * value is set only once the DAO read returns.
 */
package glance.ui.sdk.profile.presentation

import androidx.lifecycle.ViewModel
import glance.content.sdk.model.GlanceLanguage
import glance.internal.content.sdk.store.room.language.dao.GlanceLanguageDao
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.ui.sdk.profile.data.SubscriptionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * The user's languages as the home's language nudge asks them (the members the nudge sheet calls): the stored active
 * languages with whether each is followed (the user's choice, else the default), followed or unfollowed in the store.
 */
class ProfileViewModel(private val languages: GlanceLanguageDao) : ViewModel() {
    private val models = MutableStateFlow<List<SubscriptionModel>>(emptyList())

    /**
     * The reload runs before the StateFlow is collected, so each new collector starts from a fresh
     * read of the store.
     */
    fun languagesFlow(): Flow<List<SubscriptionModel>> = models.onStart { reload() }

    suspend fun getLanguage(languageId: String): GlanceLanguage = withContext(Dispatchers.IO) {
        // An id missing from the store still yields a GlanceLanguage, built from the id alone.
        languages.getByLanguageId(languageId)?.toGlanceLanguage() ?: GlanceLanguage(languageId, languageId, false)
    }

    suspend fun isSubscribed(languageId: String): Boolean = withContext(Dispatchers.IO) {
        // An id missing from the store counts as not followed.
        languages.getByLanguageId(languageId)?.followed() == true
    }

    suspend fun subscribe(languageId: String) = update(languageId, true)

    suspend fun unsubscribe(languageId: String) = update(languageId, false)

    private suspend fun update(languageId: String, subscribe: Boolean) {
        withContext(Dispatchers.IO) { languages.updateSubscription(languageId, System.currentTimeMillis(), subscribe) }
        // Reloading after the write pushes the new followed state to languagesFlow collectors.
        reload()
    }

    private suspend fun reload() {
        models.value = withContext(Dispatchers.IO) {
            languages.getAllActive().map { SubscriptionModel(it.languageId, it.name ?: it.languageId, it.followed(), it.subscriptionModifiable) }
        }
    }

    /**
     * The user's choice wins over the default; with both null the language is not followed.
     */
    private fun GlanceLanguageEntity.followed() = userSubscribed ?: defaultSubscribed ?: false
}
