package com.dorririx.common.appinit

/** A language the live feed offers (the live setting `live.language.list`, a JSON list): its code, its title and its
 * subtitle (the language's name in its own script, shown beside the title on the language picker). */
data class LanguageModel(val code: String, val title: String? = null, val subtitle: String? = null) {
    fun code(): String = code
}
