package com.dorririx.common.feature_registry.registries

/**
 * The live page's language prompt: whether it is on, whether the viewer already picked languages, when it was last
 * shown (ms), after how many days it shows again and the languages it offers (JSON). The prompt stores the last two
 * under `lastLangSelectBSSeenDate`/`langPrefSelected`.
 */
class LanguageSelectFeatureRegistry {
    val languageSelectionEnabled = LiveFeature("live.language.selection.enabled", false)
    val languageSelected = LiveFeature("langPrefSelected", false)
    val lastShownAt = LiveFeature<Any?>("lastLangSelectBSSeenDate", 0L)
    val repeatIntervalDays = LiveFeature<Any?>("live.language.selection.repeat.days", 1L)
    val languages = LiveFeature<String?>("live.language.list", null)
}
