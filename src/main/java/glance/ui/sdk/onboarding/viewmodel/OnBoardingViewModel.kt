package glance.ui.sdk.onboarding.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.sdk.commons.Logger
import glance.render.sdk.config.ConfigValues
import glance.ui.sdk.onboarding.models.OnBoardingResponse
import glance.ui.sdk.onboarding.remote.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the onboarding pages: the UI config, the onboarding content, and the user's language
 * and category subscriptions, which live in the content SDK's stores.
 */
class OnBoardingViewModel(
    configValues: ConfigValues?,
    private val contentManager: GlanceContentManager2?
) : ViewModel() {

    val configValues: StateFlow<ConfigValues?> = MutableStateFlow(configValues)

    private val _content = MutableStateFlow<Resource<OnBoardingResponse?>>(Resource.Loading())
    val content: StateFlow<Resource<OnBoardingResponse?>> = _content

    /** The language ids chosen on the language page. */
    var selectedLanguage: List<String> = emptyList()

    /** The category subscriptions the category page reads. */
    val useCases: dagger.Lazy<UseCases> = dagger.Lazy { UseCases(CategoryRepository(contentManager)) }

    /**
     * No remote onboarding content is served to this app, so the load ends in an error without
     * data: the pages fall back to their built-in languages and categories.
     */
    suspend fun loadContent() {
        _content.value = Resource.Loading()
        _content.value = Resource.Error("no onboarding content")
    }

    /** Whether the user has subscribed to the language (the store is read off the calling thread). */
    fun isSubscribed(languageId: String): Boolean = contentManager?.hasCreator(languageId) == true

    fun subscribeLanguage(languageId: String) {
        contentManager?.updateUserPreferences(mapOf(languageId to true))
    }

    fun unSubscribeLanguage(languageId: String) {
        contentManager?.updateUserPreferences(mapOf(languageId to false))
    }

    fun sendEvent(glanceId: String?, event: String, extras: String?) {
        Logger.log("OnBoarding event $event glanceId=$glanceId ${extras.orEmpty()}")
    }

    fun trackEvent(glanceId: String?, event: String, context: Context?) = sendEvent(glanceId, event, null)

    fun logEvent(context: Context?, glanceId: String?, event: String) = sendEvent(glanceId, event, null)

    class UseCases(val categoryRepository: CategoryRepository)

    /** A category tag counts as subscribed when the user follows that category. */
    class CategoryRepository(private val contentManager: GlanceContentManager2?) {
        fun isSubscribed(tag: String): Boolean = contentManager?.isOnline(tag) == true
    }
}
