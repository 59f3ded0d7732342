package com.shop.common.api.koin

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Starts with no modules, so definitions must be loaded before anything resolves.
 */
object IsolatedKoinContext {
    // Own Koin instance, not registered with the global Koin context
    val koinApp: KoinApplication = koinApplication {

    }

    val koin: Koin get() = koinApp.koin
}
