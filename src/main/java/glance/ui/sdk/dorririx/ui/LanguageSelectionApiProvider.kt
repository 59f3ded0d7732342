/*
 * Looks up the language selection API in the injector component on every call; the cast throws for
 * any other component type.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.platform.live.languageSelection.LanguageSelectionApi
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent

internal object LanguageSelectionApiProvider : () -> LanguageSelectionApi {
    override fun invoke(): LanguageSelectionApi =
        (InjectorComponentHolder.component() as InjectorComponent).languageSelectionApi.get()
}
