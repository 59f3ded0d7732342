/*
 * Reapplies the immersive system UI to the routing activity's decor view on every system UI
 * visibility change, whatever the new visibility value is.
 */
package com.selrofen.app.ui

import android.view.View
import com.selrofen.utils.helper.WindowUiHelper

class RoutingSystemUiListener(@JvmField val activity: RoutingActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        WindowUiHelper.applyImmersiveSystemUi(activity.windowUiHelper, activity.window.decorView)
    }
}
