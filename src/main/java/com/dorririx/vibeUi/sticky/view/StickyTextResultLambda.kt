/*
 * Text layout callback that picks a target font size from the line count, using a lower table when
 * the sticky has audio. It stores that target in shrunkFontSize only when the comparison finds the
 * current size greater. StickyTextBoxLambda reads that state for its text style, so a shrink here
 * takes effect on the next pass.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.view.style.MapStickyStyle

internal class StickyTextResultLambda(
    @JvmField val style: MapStickyStyle,
    @JvmField val stickyMedia: StickyText?,
    @JvmField val shrunkFontSize: MutableState<TextUnit>,
) : Function1<TextLayoutResult, Unit> {
    override operator fun invoke(textLayoutResult: TextLayoutResult) {
        val lineCount = textLayoutResult.b.f
        val hasAudio = stickyMedia?.audio != null
        // Worked cases: with audio, 2 lines give m(12) and 7 lines fall to else, m(3). Without
        // audio, 6 lines give m(8), and 0 lines fall to else, m(5), because 0 appears only in the
        // audio table.
        val defaultFontSize: Long =
            if (hasAudio) {
                when (lineCount) {
                    0, 1 -> androidx.compose.animation.s.m(14)
                    2 -> androidx.compose.animation.s.m(12)
                    3 -> androidx.compose.animation.s.m(8)
                    4 -> androidx.compose.animation.s.m(6)
                    5 -> androidx.compose.animation.s.m(4)
                    else -> androidx.compose.animation.s.m(3)
                }
            } else {
                when (lineCount) {
                    1 -> androidx.compose.animation.s.m(28)
                    2 -> androidx.compose.animation.s.m(24)
                    3 -> androidx.compose.animation.s.m(18)
                    4 -> androidx.compose.animation.s.m(10)
                    5, 6, 7 -> androidx.compose.animation.s.m(8)
                    else -> androidx.compose.animation.s.m(5)
                }
            }
        val currentFontSize = shrunkFontSize.value.a
        androidx.compose.animation.s.d(currentFontSize, defaultFontSize)
        // The font size only ever shrinks.
        if (TextUnit.c(currentFontSize).compareTo(TextUnit.c(defaultFontSize)) > 0) {
            shrunkFontSize.value = TextUnit(defaultFontSize)
        }
        return Unit
    }
}
