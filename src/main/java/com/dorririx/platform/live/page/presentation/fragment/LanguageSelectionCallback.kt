/*
 * Reacts to the language-selection bottom sheet on behalf of the live page fragment. Saving and
 * skipping both run saveLanguages, which posts the language codes to the profile-update endpoint
 * and then passes the list to the language-selection API's save callback. Both also record the
 * sheet's last-seen time in the feature registry. Saves, skips and impressions are logged only
 * when the view model has a logger.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.common.appinit.LanguageModel
import com.dorririx.common.network.NetworkUtils
import com.dorririx.platform.live.languageSelection.LanguageSelectionListener
import com.dorririx.platform.live.page.data.datasource.UpdateProfileCallback

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LanguageSelectionCallback(private val owner: LivePageFragment) : LanguageSelectionListener {

    /**
     * Also marks a language preference as chosen, which a skip does not do.
     */
    override fun onLanguagesSelected(selectedLanguages: List<LanguageModel>) {
        saveLanguages(selectedLanguages)
        owner.featureRegistry.putValue("lastLangSelectBSSeenDate", System.currentTimeMillis())
        owner.featureRegistry.putValue("langPrefSelected", true)
        owner.livePageViewModelOrThrow.liveLogger?.let { logger ->
            val codes = selectedLanguages.map { it.code() }
            // The payload carries the whole code list as one string, e.g. codes en and hi become
            // the single value [en, hi].
            val payload = mapOf("selected_languages" to codes.toString())
            val event = ClickEvent(
                "click",
                "live",
                payload + logger.commonParams.orEmpty(),
                "save",
                "language_selection_bottomsheet",
                null,
                null,
                logger.getSessionInfo().sessionId()
            )
            logger.eventSender.send(event)
        }
    }

    /**
     * Persists only the default language, as a one-element list.
     */
    override fun onSkipped(defaultLanguage: LanguageModel) {
        saveLanguages(listOf(defaultLanguage))
        owner.featureRegistry.putValue("lastLangSelectBSSeenDate", System.currentTimeMillis())
        owner.livePageViewModelOrThrow.liveLogger?.let { logger ->
            val event = ClickEvent(
                "click",
                "live",
                null,
                "skip",
                "language_selection_bottomsheet",
                null,
                null,
                logger.getSessionInfo().sessionId()
            )
            logger.eventSender.send(event)
        }
    }

    override fun onImpression() {
        owner.livePageViewModelOrThrow.liveLogger?.let { logger ->
            val payload = mapOf("lv_sid" to logger.getSessionInfo().sessionId()) + logger.commonParams.orEmpty()
            val event = ImpressionEvent(
                "impression",
                "live",
                null,
                "language_selection_bottomsheet",
                logger.getSessionInfo().sessionId(),
                payload
            )
            logger.eventSender.send(event)
        }
    }

    fun saveLanguages(selectedLanguages: List<LanguageModel>) {
        // Initializes the view model's lazily created data source before the profile update
        val ds = owner.livePageViewModelOrThrow.dataSource
        val body = JSONObject()
        val sLangs = JSONArray()
        // A JSONException leaves body without sLangs, and the post below still goes out with that
        // body.
        try {
            for (langModel in selectedLanguages) {
                sLangs.put(langModel.code())
            }
            body.put("sLangs", sLangs)
        } catch (e: JSONException) {
        }
        // The save callback is invoked once postJson returns; nothing here waits on
        // UpdateProfileCallback.
        NetworkUtils.postJson("auth/updateprofile", body, UpdateProfileCallback(body))
        owner.languageSelectionApi.saveCallback.invoke(selectedLanguages)
    }
}
