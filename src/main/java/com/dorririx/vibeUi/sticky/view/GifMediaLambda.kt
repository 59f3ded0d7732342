/*
 * Composable content that draws the GIF at url through gifImageAtom, aligned inside the captured
 * BoxWithConstraintsScope, only when isLevelGreaterThanTwo holds; lower levels emit nothing.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dorririx.composableRepository.gifImageAtom

internal class GifMediaLambda(
    private val isLevelGreaterThanTwo: Boolean,
    private val url: String,
    private val thisRememberGifMedia: BoxWithConstraintsScope,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            if (isLevelGreaterThanTwo) {
                // Modifier.align is only reachable inside the box scope, so the with block borrows
                // the captured scope.
                val modifier = with(thisRememberGifMedia) { Modifier.align(Alignment.f) }
                // Flag example: changed = 0x380 gives shr 6 = 14, and 14 = 14, or 384 = 398.
                gifImageAtom(changed shr 6 and 14 or 384, 8, composer, modifier, ContentScale.d, url, null)
            }
        } else {
            composer.C()
        }
    }
}
