/*
 * Declares a Koin module where each request for ActionDialogFragmentScope creates a new one, and
 * each such scope holds one ActionDialogController.
 */
package com.selrofen.injector.ui.sdk

import glance.ui.sdk.bubbles.di.koinScopes.ActionDialogFragmentScope
import glance.ui.sdk.bubbles.views.ActionDialogController

import org.koin.core.module.Module
import org.koin.dsl.module

internal val actionDialogFragmentScope: Module = module {
    factory { ActionDialogFragmentScope() }
    scope<ActionDialogFragmentScope> {
        scoped { ActionDialogController() }
    }
}
