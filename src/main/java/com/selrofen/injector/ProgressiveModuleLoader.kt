/*
 * Builds the core Koin module, joins it with two other module lists and passes the combined list
 * to d.q, then records and announces that core modules are loaded.
 */
package com.selrofen.injector

import androidx.compose.animation.core.P0
import androidx.compose.animation.core.k
import androidx.compose.foundation.gestures.d
import glance.internal.sdk.commons.Logger
import org.koin.core.module.Module

internal fun loadCoreModulesAsync() {
    try {
        Logger.d("Loading core modules (Activities and ViewModels)")
        // Builds the core module from its declarations
        val coreModule = Module(false)
        P0(6).invoke(coreModule)
        val loadActivityModulesList = k.g() + listOf(coreModule)
        val allModules = k.i() + loadActivityModulesList
        d.q(allModules)
        // Set only after d.q returns and before listeners are notified, so they see true; on an
        // exception neither step runs and the failure is only logged.
        ModuleLoadState.coreModulesLoaded.set(true)
        Logger.d("Core modules loaded successfully")
        ModuleLoadNotifier.notifyCoreModulesLoaded(ModuleLoadNotifier)
    } catch (e: Exception) {
        Logger.e("Failed to load core modules", e)
    }
}
