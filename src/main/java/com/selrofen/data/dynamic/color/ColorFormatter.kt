/*
 * Turns a color and a 0–1 alpha (clamped, then scaled to 0–255) into an #AARRGGBB string.
 */
package com.selrofen.data.dynamic.color

object ColorFormatter {

    fun formatWithAlpha(color: Int, alpha: Float): String {
        val alphaValue = (alpha.coerceIn(0f, 1f) * 255).toInt()
        val argb = (alphaValue shl 24) or (color and 0x00FFFFFF)
        return "#%08X".format(argb)
    }

}
