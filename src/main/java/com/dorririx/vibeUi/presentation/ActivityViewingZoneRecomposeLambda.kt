/*
 * Re-invokes the fragment's ActivityViewingZone with the arguments captured at construction, so
 * the zone can be recomposed on its own.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

@Suppress("LambdaShouldBeInvokedDirectly")
internal class ActivityViewingZoneRecomposeLambda(private val fragment: VibeFragment, private val onAddStickyCtaCLick: () -> Unit, private val recentlyCreatedStickyId: () -> String?, private val onSnapToSticky: () -> Unit, private val isStickyCreationVisible: Boolean, private val screenSize: Long, private val isStickyDeleted: MutableState<Boolean>, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        // The incoming int is ignored; the captured change flags are passed again with bit 0x1
        // set.
        fragment.ActivityViewingZone(onAddStickyCtaCLick, recentlyCreatedStickyId, onSnapToSticky, isStickyCreationVisible, screenSize, isStickyDeleted, composer, changed or 0x1)
    }
}
