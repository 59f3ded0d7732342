package com.dorririx.behold.sdk.features.channel.container

import beholdsdk.internal.core.base.support.utils.Prefs
import kotlinx.serialization.Serializable

/**
 * The onboarding data (`GET partner/v1/onboarding`): for a user the backend knows, the language already chosen
 * ([languageInfo], with [isNavigationReady] false: straight to the channel); for a new one the language step ([data]).
 */
@Serializable
data class LanguageScreenState(
    val languageInfo: LanguageInfo? = null,
    val isNavigationReady: Boolean = true,
    val skipLanguage: Boolean = false,
    val isEditMode: Boolean = false,
    val selectionInfo: LanguageSelectionInfo? = null,
    val data: LanguageStepData? = null
)

/** A content language as the backend names it; [token] is the user's token for it. */
@Serializable
data class LanguageInfo(val id: Long, val name: String? = null, val code: String? = null, val token: String? = null)

/** The language chosen before (its id and the id of the language it falls under). */
@Serializable
data class LanguageSelectionInfo(val id: Long = 0, val parentId: Long = 0)

/** The language step: its texts, the languages offered, whether they can be picked, the one picked, or a step to skip to. */
@Serializable
data class LanguageStepData(
    val languageId: Long? = null,
    val nextId: Long? = null,
    val header: String? = null,
    val subHeader: String? = null,
    val languages: List<LanguageInfo>? = null,
    val selectable: Boolean = true,
    val selectedId: Long = 0
)

/** The answer to the user's onboarding post: the language the stories are now served in. */
@Serializable
data class OnboardingResponse(val languageInfo: LanguageInfo)

/** Stores the content language (`ulang`, which the requests send and [SharedRootViewModel.needsOnboarding] reads). */
fun saveLanguage(id: Long, name: String?, code: String?) {
    Prefs.putLong("ulang", id)
    name?.let { Prefs.putString("ulang_name", it) }
    code?.let { Prefs.putString("ulang_code", it) }
}

/** Stores a known user's language and its token. */
fun OnboardingRepository.saveUser(id: Long, name: String?, token: String?) {
    saveLanguage(id, name, null)
    token?.let { Prefs.putString("ulang_token", it) }
}
