/*
 * Holds one shared empty composable lambda that draws nothing when invoked.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composable

object `ComposableSingletons$GuestNameBottomSheetComposeKt` {
    @JvmField
    val bottomSheetLambda: @Composable () -> Unit = {
    }
}
