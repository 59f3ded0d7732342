/*
 * Answers each display query by reading the system Resources anew on every access, with nothing
 * cached; the bar heights come from the framework's named dimensions, and 0 when they are absent.
 */
package glance.render.sdk.jsBridge.controller.impl

import android.annotation.SuppressLint
import android.content.res.Resources
import glance.render.sdk.jsBridge.controller.api.DisplayJsController

/** Reads the display's metrics and the system bars' heights from the system resources. */
class DisplayJsControllerImpl : DisplayJsController {
    private val resources get() = Resources.getSystem()

    override val screenWidth get() = resources.displayMetrics.widthPixels
    override val screenHeight get() = resources.displayMetrics.heightPixels
    override val screenDensity get() = resources.displayMetrics.density
    override val statusBarHeight get() = systemDimen("status_bar_height")
    override val navigationBarHeight get() = systemDimen("navigation_bar_height")

    /**
     * getIdentifier returns 0 for an unknown name, so this yields 0 pixels instead of calling
     * getDimensionPixelSize, which would throw for that id.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimen(name: String): Int =
        resources.getIdentifier(name, "dimen", "android").takeIf { it != 0 }?.let { resources.getDimensionPixelSize(it) } ?: 0
}
