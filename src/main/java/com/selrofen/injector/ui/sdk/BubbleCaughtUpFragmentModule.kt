/*
 * Registers a factory for BubbleCaughtUpFragmentScope and declares its scope, which holds no
 * definitions.
 */
package com.selrofen.injector.ui.sdk

import glance.ui.sdk.bubbles.di.koinScopes.BubbleCaughtUpFragmentScope

import org.koin.dsl.module

internal val bubbleCaughtUpFragmentModule = module {
    factory { BubbleCaughtUpFragmentScope() }

    scope<BubbleCaughtUpFragmentScope> {
    }
}
