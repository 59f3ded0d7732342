/*
 * Getter that returns whatever sticky creation event data the holder has at call time, or null if
 * none.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

import com.dorririx.vibeUi.events.StickyCreationEventData

internal class StickyEventDataGetter(private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>) : () -> StickyCreationEventData? {
    override fun invoke(): StickyCreationEventData? {
        return stickyCreationEventDataHolder.value
    }
}
