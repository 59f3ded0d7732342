package glance.internal.sdk.commons

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in this display's pixels. */
fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
