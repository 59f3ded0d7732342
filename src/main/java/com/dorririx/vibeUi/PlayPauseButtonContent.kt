/*
 * Draws the icon inside a play/pause button. It shows a play drawable labelled "Play" when
 * isPlaying is false and a pause drawable labelled "Pause" when it is true, and both use the same
 * size modifier.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class PlayPauseButtonContent(private val isPlaying: Boolean) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        outlinedButtonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The infix and binds tighter than !=, so only the bits of mask 81 are compared with 16.
        // For example, changed 0 always draws the icon, and changed 16 draws only when
        // composer.i() is false.
        if ((changed and 81 != 16 || !composer.i())) {
            if (!isPlaying) {
                composer.u(56717391)
                IconKt.a(
                    h0.s(
                        R.drawable.ic_play_vibe,
                        composer
                    ), "Play", SizeKt.h(Modifier), 0L, composer, 440, 8
                )
                composer.H()
            } else {
                composer.u(56717549)
                IconKt.a(
                    h0.s(
                        R.drawable.ic_pause_vibe,
                        composer
                    ), "Pause", SizeKt.h(Modifier), 0L, composer, 440, 8
                )
                composer.H()
            }
        } else {
            // Reached only when the masked flags equal 16 and composer.i() is true, so no icon is
            // emitted.
            composer.C()
        }
    }
}
