package com.dorririx.libWebApi.di

import com.dorririx.libWebApi.bridge.JsBridgeManager
import com.dorririx.libWebApi.bridge.factory.BridgeFactory
import com.dorririx.libWebApi.bridge.macro.MacroReplacer
import org.koin.dsl.module

/** What the live web views take from Koin: the URL macro replacer and the JS bridge manager. */
val liveWebModule = module {
    single { MacroReplacer() }
    single { JsBridgeManager() }
    single { BridgeFactory() }
}
