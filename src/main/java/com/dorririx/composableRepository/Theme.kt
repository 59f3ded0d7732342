/*
 * Wraps content in MaterialTheme with the app font family. It provides the analytics manager,
 * keyboard listener and optional external params through composition locals, which
 * TrackSessionEvent reads.
 */
package com.dorririx.composableRepository

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.utils.util.KeyboardVisibilityListener

@Composable
fun DorririxTheme(
    keyboardListener: KeyboardVisibilityListener,
    externalParams: Map<String, String>? = null,
    content: @Composable () -> Unit
) {
    // Resolved once from the component holder and kept across recompositions; it is null when no
    // provider is set, and that case is reported.
    val analyticsManager = remember {
        CommonComponentHolder.holder.componentProvider?.invoke()?.analyticsManager()
    }
    if (analyticsManager == null) {
        reportAndCrashOnlyOnDebug("AnalyticsManager is null")
    }
    // The first listener passed is kept across recompositions; later different instances are not
    // provided.
    val rememberedKeyboardListener = remember { keyboardListener }
    MaterialTheme(typography = Typography(defaultFontFamily = TextStyles.fontFamily)) {
        CompositionLocalProvider(
            localAnalyticsComposition provides analyticsManager,
            LocalKeyboardListener provides rememberedKeyboardListener,
            localAnalyticsExternalParams provides externalParams
        ) {
            content()
        }
    }
}
