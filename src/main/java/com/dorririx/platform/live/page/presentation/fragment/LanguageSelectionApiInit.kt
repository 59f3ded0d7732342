package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.di.PlatformDependencies
import com.dorririx.platform.live.languageSelection.LanguageSelectionApi

internal object LanguageSelectionApiInit : () -> LanguageSelectionApi {
    override fun invoke(): LanguageSelectionApi {
        // Throws NullPointerException when no provider is set, and ClassCastException when it is
        // not PlatformDependencies.
        val component = PlatformComponentHolder.componentHolder.componentProvider!!.invoke() as PlatformDependencies
        return component.languageSelectionApi()
    }
}
