/*
 * Reacts to a text layout by choosing a font size from the line count and, when that size is
 * smaller, a matching image height; both are written into the mutable state passed in.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText
import com.dorririx.vibeUi.sticky.view.style.ListStickyStyle

// Shrinks the font size and the image height as the comment wraps onto more lines.
internal class ListCommentTextLayoutLambda(private val style: ListStickyStyle, private val stickyMedia:StickyText , private val shrunkFontSize:MutableState<TextUnit>, private val imageHeight:MutableState<Dp>):Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val layout = textLayoutResult.multiParagraph
        val lineCount = layout.lineCount
        val hasMedia = stickyMedia.media != null

        val requestedSize: TextUnit
        // Media sizes start lower (22.sp against 32.sp); with no media, a zero line count falls to
        // the 12.sp default.
        if (hasMedia) {
            requestedSize = when (lineCount) {
                0, 1 -> 22.sp
                2 -> 18.sp
                3 -> 16.sp
                4, 5, 6, 7 -> 13.sp
                else -> 10.sp
            }
        } else {
            requestedSize = when (lineCount) {
                1 -> 32.sp
                2 -> 28.sp
                3 -> 24.sp
                4 -> 20.sp
                5 -> 18.sp
                6 -> 15.sp
                7 -> 14.sp
                else -> 12.sp
            }
        }

        val currentSize = shrunkFontSize.value

        // Only shrinks: a larger requested size is ignored, so this callback never enlarges the
        // font. Example: 3 lines with media asks for 16.sp; from 22.sp it drops to 16.sp and the
        // image to 70.dp.
        if (currentSize > requestedSize) {
            shrunkFontSize.value = requestedSize
            // Image height is picked from the line count alone, for media and no-media text alike.
            imageHeight.value = when (layout.lineCount) {
                0 -> 127.dp
                1 -> 114.dp
                2 -> 88.dp
                3, 4 -> 70.dp
                else -> 48.dp
            }
        }
    }

}
