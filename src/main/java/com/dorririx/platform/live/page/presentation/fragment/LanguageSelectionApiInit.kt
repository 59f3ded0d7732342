/*
 * Returns the LanguageSelectionApi by invoking the platform holder's component provider and asking
 * that component for it.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.languageSelection.LanguageSelectionApi

internal object LanguageSelectionApiInit : () -> LanguageSelectionApi {
    override fun invoke(): LanguageSelectionApi {
        // Throws NullPointerException when no provider is set.
        val component = PlatformComponentHolder.holder.componentProvider!!.invoke()
        // Nothing is cached here, so each call repeats the lookup.
        return component.languageSelectionApi()
    }
}
