package com.dorririx.core.util

import android.content.res.Resources
import android.util.TypedValue

/** [dp] in pixels on this screen. */
fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
