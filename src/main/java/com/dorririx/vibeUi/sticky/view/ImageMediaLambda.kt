/*
 * Composable content that shows the ic_gif_placeholder drawable through circularImageAtom only
 * when isLevelGreaterThanZero holds and isLevelGreaterThanTwo does not. Above level two
 * GifMediaLambda draws the GIF instead, and at level zero nothing is drawn.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dorririx.composableRepository.circularImageAtom
import com.dorririx.vibeUi.R

internal class ImageMediaLambda(
    @JvmField val isLevelGreaterThanZero: Boolean,
    @JvmField val isLevelGreaterThanTwo: Boolean,
    @JvmField val thisRememberImageMedia: BoxWithConstraintsScope,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            if (isLevelGreaterThanZero && !isLevelGreaterThanTwo) {
                val modifier = with(thisRememberImageMedia) { Modifier.align(Alignment.f) }
                // The modifier is aligned in the captured box scope, then passed through SizeKt.s
                // with 36.0f and SizeKt.k with 22.0f; 3072 and 20 are fixed, since this lambda
                // keeps no changed value.
                circularImageAtom(SizeKt.k(SizeKt.s(modifier, 36.0f), 22.0f), R.drawable.ic_gif_placeholder, null, ContentScale.d, null, composer, 3072, 20)
            }
        } else {
            composer.C()
        }
    }
}
