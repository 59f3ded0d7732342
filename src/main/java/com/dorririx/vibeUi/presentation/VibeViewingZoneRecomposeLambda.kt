/*
 * Recompose callback that calls vibeViewingZone again with the captured arguments and the captured
 * change flags with the lowest bit set; it ignores the flags passed to invoke.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class VibeViewingZoneRecomposeLambda(
    val fragment: VibeFragment,
    val isStickyCreationVisible: Boolean,
    val isAvVisible: MutableState<Boolean>,
    val setProfileVisible: (Boolean) -> Unit,
    val onShareClick: () -> Unit,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        VibeFragment.vibeViewingZone(fragment, isStickyCreationVisible, isAvVisible, setProfileVisible, onShareClick, composer, changed or 1)
    }
}
