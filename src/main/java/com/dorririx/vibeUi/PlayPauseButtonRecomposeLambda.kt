/*
 * Calls PlayPauseButton again with the stored modifier, isPlaying, click handler and default
 * value, setting bit 1 of changed, so 6 becomes 7; force is ignored.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class PlayPauseButtonRecomposeLambda(private val modifier: Modifier, private val isPlaying: Boolean,private val onClick: () -> Unit,private val changed: Int,private val defaultValue: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int
    ) {
        PlayPauseButton( changed or 1, defaultValue,composer, modifier, onClick, isPlaying)
    }
}
