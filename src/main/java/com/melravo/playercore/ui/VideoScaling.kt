/*
 * Stateless helpers for fitting video into a view and reading size strings.
 */
package com.melravo.playercore.ui

import android.graphics.Matrix

internal object VideoScaling {

    fun letterboxMatrix(aspectRatio: Float, viewWidth: Int, viewHeight: Int): Matrix {
        val matrix = Matrix()
        val scaleX = viewWidth
        val scaleY = (viewWidth.toFloat() / aspectRatio).toInt()

        val deltaX = (viewWidth - scaleX) / 2
        // Fits to full width and centres vertically. For example, 1080x1920 at 16/9 gives scaleY
        // 607 and deltaY (1920-607)/2 = 656.
        val deltaY = (viewHeight - scaleY) / 2

        matrix.postScale(scaleX.toFloat() / viewWidth.toFloat(), scaleY.toFloat() / viewHeight.toFloat())
        matrix.postTranslate(deltaX.toFloat(), deltaY.toFloat())
        return matrix
    }

    fun parseResolution(resolution: String): IntArray {
        // "1920 x 1080" gives [1920, 1080]. Fewer than two parts or non-numeric text throws.
        val (x, y) = resolution.split("x")
        return intArrayOf(x.trim().toInt(), y.trim().toInt())
    }
}
