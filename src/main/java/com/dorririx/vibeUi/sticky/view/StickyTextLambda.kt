/*
 * Composable content for a sticky with non-blank text when isLevelGreaterThanZero is set. It keeps
 * a TextUnit state and wraps StickyTextBoxLambda, which receives that state, in
 * BoxWithConstraintsKt.a. The state is made from androidx.compose.animation.s.m(14) only when
 * composer.v() returns Composer.Empty. It is then passed down, so the text style in
 * StickyTextBoxLambda and StickyTextResultLambda share this one object.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.view.style.MapStickyStyle

internal class StickyTextLambda(
    @JvmField val isLevelGreaterThanZero: Boolean,
    @JvmField val stickyMedia: StickyText?,
    @JvmField val style: MapStickyStyle,
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 11) != 2 || !composer.i()) {
            // Null media, null text and whitespace-only text all count as blank, so composer.u, v
            // and n are not called for them and nothing is drawn.
            if (isLevelGreaterThanZero && !stickyMedia?.text.isNullOrBlank()) {
                composer.u(-492369756)
                var fontSizeState = composer.v()
                if (fontSizeState === Composer.Empty) {
                    // The starting argument 14 equals the one StickyTextResultLambda picks for
                    // zero or one line with audio.
                    val m = androidx.compose.animation.s.m(14)
                    fontSizeState = androidx.collection.j.z(TextUnit(m))
                    composer.n(fontSizeState)
                }
                composer.H()
                val shrunkFontSize = fontSizeState as MutableState<TextUnit>
                BoxWithConstraintsKt.a(
                    SizeKt.j(Modifier),
                    null,
                    false,
                    h0.g(
                        composer,
                        2121221793,
                        StickyTextBoxLambda(
                            stickyMedia,
                            shrunkFontSize,
                            style,
                        ),
                    ),
                    composer,
                    3078,
                    6,
                )
            }
        } else {
            composer.C()
        }
    }
}
