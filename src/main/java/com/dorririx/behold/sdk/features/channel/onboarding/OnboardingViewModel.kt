package com.dorririx.behold.sdk.features.channel.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.behold.sdk.features.channel.container.OnboardingRepository
import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Shared by the onboarding screens of one activity: the onboarding data as [viewState] (a [ResourceState] while it
 * loads or failed, then the [com.dorririx.behold.sdk.features.channel.container.LanguageScreenState]), the user post's
 * state as [state], and [navigationEvent], which moves on to the channel once the user is onboarded.
 */
class OnboardingViewModel : ViewModel() {
    val viewState = MutableLiveData<Any>()
    val resourceState = MutableLiveData<ResourceState>()
    val state: LiveData<ResourceState> get() = resourceState
    val navigationEvent = MutableLiveData<ResourceState>()
    val repository = OnboardingRepository(Json { ignoreUnknownKeys = true }, viewState, resourceState)

    init {
        loadOnboardingData()
    }

    fun loadOnboardingData() {
        viewModelScope.launch { repository.getOnboardingData() }
    }

    /** Posts the user's language, birth year and gender; once the backend took them, the channel opens. */
    fun submitUserInfo(lang: Long, birthYear: Int, gender: String, uid: String?) = onboard(lang, birthYear, gender, uid)

    /** Changes the language alone (the language step in edit mode). */
    fun updateLanguage(lang: Long, birthYear: Int?, gender: String?, code: String?) = onboard(lang, birthYear, gender, null)

    private fun onboard(lang: Long, birthYear: Int?, gender: String?, uid: String?) {
        viewModelScope.launch {
            repository.onboardUser(lang, birthYear, gender, uid)
            if (resourceState.value == ResourceState.Success) navigationEvent.value = ResourceState.Navigation
        }
    }
}
