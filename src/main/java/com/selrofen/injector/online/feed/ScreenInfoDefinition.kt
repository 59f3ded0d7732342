package com.selrofen.injector.online.feed

import android.content.Context
import glance.internal.sdk.config.ScreenInfo
import org.koin.core.scope.Scope

/**
 * The screen of the app's context: its size in pixels and its density.
 */
internal fun screenInfoDefinition(scope: Scope): ScreenInfo {
    val metrics = scope.get<Context>().resources.displayMetrics
    return ScreenInfo(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi)
}
