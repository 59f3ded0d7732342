/*
 * Zero-argument getter that returns the current value of the recently created sticky id state each
 * time it is called.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class RecentStickyIdGetter(
    val recentlyCreatedStickyId: MutableState<String>
) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return recentlyCreatedStickyId.value
    }
}
