/*
 * Supplies a language-selection item whose setLanguages callback starts as a replaceable no-op.
 */
package com.dorririx.surface.lockscreenInjector.live

class LanguageSelectionImp : com.dorririx.platform.live.languageSelection.ActivityItem {

    override var setLanguages: (List<com.dorririx.common.appinit.LanguageModel>) -> Unit = {}
}
