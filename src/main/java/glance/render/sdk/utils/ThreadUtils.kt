/*
 * Holds one main-looper Handler, which is created lazily on first access.
 */
package glance.render.sdk.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    @JvmStatic
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
