/*
 * Content of the BoxWithConstraints that StickyTextLambda builds. It lays out the sticky's text
 * with a font size read from shrunkFontSize, sized by a StickyTextMeasureLambda bound to the
 * current box scope. TextKt.c gets a StickyTextResultLambda holding the same shrunkFontSize. When
 * that lambda lowers the state after layout, textStyle picks up the new size on the next pass.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.n
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.dorririx.composableRepository.Fonts
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.view.style.MapStickyStyle

internal class StickyTextBoxLambda(
    @JvmField val stickyMedia: StickyText?,
    @JvmField val shrunkFontSize: MutableState<TextUnit>,
    @JvmField val style: MapStickyStyle,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    operator override fun invoke(
        thisBoxWithConstraints: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // composer.I(thisBoxWithConstraints) is asked only when changed has none of the low bits
        // set, and it decides whether 4 or 2 is added; bits set by the caller are kept.
        if ((changed and 14) == 0) changed = changed or (
            if (composer.I(thisBoxWithConstraints)) 4 else 2
        )
        // The skip check runs after that fill-in, so it sees the bits that composer.I produced.
        if ((changed and 91) == 18 && composer.i()) {
            composer.C()
        } else {
            // A new StickyTextMeasureLambda is made on each pass, so the height cap follows the
            // box's current constraints.
            val modifier = androidx.compose.animation.core.d.n(
                com.google.android.play.core.appupdate.d.p0(SizeKt.j(Modifier), 0.0f, 0.0f, 0.0f, 2.0f, 7),
                StickyTextMeasureLambda(stickyMedia, thisBoxWithConstraints),
            )
            // A null stickyMedia or null text falls back to an empty string; StickyTextLambda
            // already skips null or blank text before this content runs.
            val text = stickyMedia?.text ?: ""
            val textStyle = TextStyle(
                0L,
                shrunkFontSize.value.a,
                FontWeight.o,
                Fonts.fontFamily,
                TextAlign(TextAlign.e),
                n(),
                770009,
            )
            TextKt.c(
                text,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                10,
                StickyTextResultLambda(style, stickyMedia, shrunkFontSize),
                textStyle,
                composer,
                0,
                3072,
                8188,
            )
        }
    }
}
