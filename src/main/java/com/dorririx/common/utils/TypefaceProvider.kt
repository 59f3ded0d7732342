package com.dorririx.common.utils

import android.graphics.Typeface

/** The icon views' typefaces by index: 0 the first font, 1 the v2 font, 2 the v3 font (bold). */
object TypefaceProvider {
    private val typefaces = HashMap<Int, Typeface>()

    @JvmStatic
    fun getTypeface(index: Int): Typeface = synchronized(typefaces) {
        typefaces.getOrPut(index) {
            Typeface.create(Typeface.SANS_SERIF, if (index == 2) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
