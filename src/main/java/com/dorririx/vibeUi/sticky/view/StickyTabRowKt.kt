/*
 * Holds two shared composable lambdas for a tab row; both bodies are empty, so neither draws
 * anything.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

object `ComposableSingletons$StickyTabRowKt` {
    @JvmField
    val tabRowPlaceholderLambda: @Composable () -> Unit = {
    }
    /**
     * The list of tab positions passed in is ignored.
     */
    @JvmField
    val tabRowContentLambda: @Composable (List<TabPosition>) -> Unit = {
    }
}
