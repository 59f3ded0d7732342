package com.dorririx.platform.live.languageSelection

import com.dorririx.common.appinit.LanguageModel

/** What the language prompt reports: the languages saved, the prompt skipped (the default kept), the prompt shown. */
interface LanguageSelectionListener {
    fun onLanguagesSelected(selectedLanguages: List<LanguageModel>)

    fun onSkipped(defaultLanguage: LanguageModel)

    fun onImpression()
}

/** The host's side of the language prompt: [saveCallback] keeps the languages picked. */
class LanguageSelectionApi(val saveCallback: (List<LanguageModel>) -> Unit)
