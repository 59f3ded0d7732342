/*
 * Registers VibeViewerPlatform as a Koin singleton; this file's JVM class is named PlatformKt.
 */
@file:JvmName("PlatformKt")

package com.dorririx.libVibeViewerImp

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Platform-specific module definition. */
val vibeViewerPlatformModule = module {
    singleOf(::VibeViewerPlatform)
}
