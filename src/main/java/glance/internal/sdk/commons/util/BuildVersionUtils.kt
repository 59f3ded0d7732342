package glance.internal.sdk.commons.util

import android.os.Build

object BuildVersionUtils {
    /** Android 13 (API 33) and later: receiver export flags, typed parcelable extras. */
    @JvmStatic
    fun isAndroidTOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
