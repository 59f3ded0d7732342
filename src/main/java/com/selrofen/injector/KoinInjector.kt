/*
 * Starts Koin with every module of the app in one call, guarded so that later calls to start do
 * nothing.
 */
package com.selrofen.injector

import com.dorririx.libWebApi.di.liveWebModule
import com.dorririx.lib_vibe_common_imp.vibeModule
import com.selrofen.home.di.homeModule
import com.selrofen.injector.online.feed.OnlineFeedKoinModules
import com.selrofen.injector.sdk.SdkKoinModules
import com.selrofen.injector.ui.feed.FeedFragmentKoinModules
import com.selrofen.injector.ui.sdk.UiSdkKoinModules
import org.koin.core.context.startKoin

object KoinInjector {
    private var started = false

    @JvmStatic
    fun start() {
        // The flag is set before startKoin runs, so any later call skips starting, even if this
        // one fails.
        if(!started) {
            started = true
            startKoin {
                // The module lists are joined with plus in this order, and the three single
                // modules are added at the end.
                modules(
                    UiSdkKoinModules.getModules() +
                            OnlineFeedKoinModules.getModules() +
                            FeedFragmentKoinModules.getModules() +
                            SdkKoinModules.getModules() +
                            homeModule +
                            liveWebModule +
                            vibeModule
                )
            }
        }
    }
}
