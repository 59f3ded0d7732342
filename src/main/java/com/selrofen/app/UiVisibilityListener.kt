/*
 * Reapplies the activity's immersive system UI to its decor view on every system UI visibility
 * change, ignoring the flags passed.
 */
package com.selrofen.app

import android.view.View

class UiVisibilityListener(private val activity: BasePictorialActivateActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(flag: Int) {
        activity.windowUiHelper.applyImmersiveSystemUi(activity.window.decorView)
    }
}
