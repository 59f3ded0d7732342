/*
 * Text layout callback that always records the new line count, then changes the shrunk font size
 * from getTextSize only in the direction the text length moved.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

internal class CommentEtTextLayoutListener(
    private val etText: String,
    private val prevValueLength: MutableState<Int>,
    private val isGifSelected: Boolean,
    private val lineCount: MutableState<Int>,
    private val shrunkFontSize: MutableState<TextUnit>,
    private val onLineCountChange: (Int, Boolean) -> Unit
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        val textLayout = textLayoutResult.multiParagraph
        val fontSize = getTextSize(etText, prevValueLength, textLayout.lineCount, isGifSelected)
        val it = textLayout.lineCount
        lineCount.value = it
        // Shrinks only when the text grew and the new size is smaller: length 10 to 11 with 16.sp
        // to 14.sp stores 14.sp, reports (lines, true) and stores length 11.
        if (etText.length > prevValueLength.value && shrunkFontSize.value > fontSize) {
            shrunkFontSize.value = fontSize
            onLineCountChange(it, true)
            prevValueLength.value = etText.length
        } else if (etText.length < prevValueLength.value && shrunkFontSize.value < fontSize) {
            shrunkFontSize.value = fontSize
            onLineCountChange(it, false)
            prevValueLength.value = etText.length
        }
    }
}
