/*
 * Callback that empties the recently created sticky id holder by setting its value to null.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

internal class ClearRecentStickyIdAction(private val recentlyCreatedStickyId: i0<String?>) : () -> Unit {
    override fun invoke() {
        recentlyCreatedStickyId.value = null
    }
}
