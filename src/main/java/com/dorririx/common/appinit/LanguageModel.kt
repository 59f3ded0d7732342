package com.dorririx.common.appinit

/** A language the live feed offers (the live setting `live.language.list`, a JSON list): its code and its title. */
data class LanguageModel(val code: String, val title: String? = null) {
    fun code(): String = code
}
