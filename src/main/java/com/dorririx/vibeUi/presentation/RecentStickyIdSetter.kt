/*
 * Callback that records the given id as the recently created sticky, replacing any earlier value.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

internal class RecentStickyIdSetter(private val recentlyCreatedStickyId: i0<String?>) : (String) -> Unit {
    override fun invoke(stickyId: String) {
        recentlyCreatedStickyId.value = stickyId
    }
}
