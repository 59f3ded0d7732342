/*
 * Declares a Koin module with single instances of the screen info, built by screenInfoDefinition,
 * and of the region provider from the online feed component.
 */
package com.selrofen.injector.online.feed

import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.config.ScreenInfo
import glance.sdk.online.feed.di.OnlineFeedInjector
import org.koin.dsl.module

val onlineFeedSdkModule = module {
    single<ScreenInfo> {
        screenInfoDefinition(this)
    }
    single<RegionProvider> {
        OnlineFeedInjector.getComponent().regionProvider()
    }
}
