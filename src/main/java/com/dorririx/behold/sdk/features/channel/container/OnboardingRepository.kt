/*
 * Loads the onboarding options and submits a user's onboarding choices to the same partner
 * endpoint, publishing progress through the two LiveData objects it was given. Each call sets
 * Loading first, then either a decoded result or the state that ViewState.fromException builds
 * from the error.
 */
package com.dorririx.behold.sdk.features.channel.container

import androidx.lifecycle.MutableLiveData
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import com.dorririx.behold.sdk.features.channel.stories.repo.ViewState
import com.dorririx.behold.sdk.internal.network.LogTags
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import kotlinx.serialization.json.Json
import org.json.JSONObject

class OnboardingRepository(
    private val json: Json,
    private val dataState: MutableLiveData<Any>,
    private val userState: MutableLiveData<ResourceState>
) {

    /**
     * Assigns LiveData values directly, so it must be called on the main thread.
     */
    suspend fun getOnboardingData() {
        try {
            dataState.value = ResourceState.Loading
            val url = LogTags.baseUrl + "/partner/v1/onboarding"
            val info = OkHttpNetworkClient.get(url)
            val languageScreenState = json.decodeFromString<LanguageScreenState>(LanguageScreenState.serializer(), info)
            dataState.value = languageScreenState
        } catch (e: Exception) {
            Logger.instance.log("Couldn't receive onboarding data")
            dataState.value = ViewState.fromException(e)
        }
    }

    /**
     * Null fields are left out of the body. Example: lang 2, gender "f" and the rest null gives
     * {"clang":2,"gender":"f"}.
     */
    suspend fun onboardUser(lang: Long, birthYear: Int?, gender: String?, uid: String?) {
        userState.value = ResourceState.Loading
        val jsonUserData = JSONObject()
        jsonUserData.put("clang", lang)
        birthYear?.let { jsonUserData.put("birthYr", it) }
        gender?.let { jsonUserData.put("gender", it) }
        uid?.let { jsonUserData.put("uid", it) }
        try {
            val url = LogTags.baseUrl + "/partner/v1/onboarding"
            val onboardingResponseJson = OkHttpNetworkClient.post(url, jsonUserData)
            val onboardingResponse = json.decodeFromString(OnboardingResponse.serializer(), onboardingResponseJson)
            val langInfo = onboardingResponse.languageInfo
            // The returned language is saved before Success is set, so observers that react to
            // Success run after the save.
            saveLanguage(langInfo.id, langInfo.name, langInfo.code)
            userState.value = ResourceState.Success
        } catch (e: Exception) {
            userState.value = ViewState.fromException(e)
        }
    }
}
