package com.dorririx.common.utils

import android.graphics.Typeface

/** Typefaces loaded from assets, by file name. */
object FontCache {
    val cache = HashMap<String, Typeface?>()
}
