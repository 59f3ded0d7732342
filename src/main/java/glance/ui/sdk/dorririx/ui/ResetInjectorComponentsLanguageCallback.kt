/*
 * Takes a list of language models and ignores it without any effect.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.common.appinit.LanguageModel

object ResetInjectorComponentsLanguageCallback : (List<LanguageModel>) -> Unit {

    override fun invoke(it: List<LanguageModel>) {
        // no-op
    }
}
