/*
 * Writes into the shared imageHeight holder, which CommentMeasurePolicy subtracts from 200 to cap
 * the text field. With no gif URL the height is 0. Otherwise, originalHeight picks a value that
 * shrinks as it grows, from 160 down to 83.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.i0

internal class CommentImageHeightUpdater(
    private val imageHeight: i0<androidx.compose.ui.unit.d>,
    private val gifUrl: String?
) : Function2<Int, Boolean, Unit> {
    override fun invoke(originalHeight: Int, isGifFromFile: Boolean) {
        imageHeight.value = androidx.compose.ui.unit.d(
            if (gifUrl != null) {
                // The two tables differ only at 4, which gives 101 for file gifs and 127
                // otherwise. For example, 3 gives 127 in both, while 7 or any negative value gives
                // 83.
                if (isGifFromFile) {
                    when (originalHeight) {
                        0, 1 -> 160f
                        2 -> 140f
                        3 -> 127f
                        4, 5 -> 101f
                        else -> 83f
                    }
                } else {
                    when (originalHeight) {
                        0, 1 -> 160f
                        2 -> 140f
                        3, 4 -> 127f
                        5 -> 101f
                        else -> 83f
                    }
                }
            } else {
                0f
            }
        )
    }
}
