/*
 * Selects each language in the list through the Glance SDK, one call per entry, in list order.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.common.appinit.LanguageModel

import glance.sdk.GlanceSdk

object LanguageSelectionCallback : (List<LanguageModel>) -> Unit {
    override fun invoke(list: List<LanguageModel>) {
        list.forEach {
            GlanceSdk.api().selectLanguage(it.languageCode)
        }
    }
}
