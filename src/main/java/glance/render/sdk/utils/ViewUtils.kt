package glance.render.sdk.utils

import android.view.View

/** View helpers of the render SDK's screens. */
object ViewUtils {
    /** A screen laid over another takes the touches that land on it, so none reaches the screen below. */
    @JvmStatic
    fun prepareRoot(root: View) {
        root.isClickable = true
        root.isFocusable = true
    }
}
