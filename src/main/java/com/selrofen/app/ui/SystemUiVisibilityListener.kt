/*
 * Reapplies immersive system UI to the activity's decor view whenever system UI visibility
 * changes. The new visibility flags are ignored.
 */
package com.selrofen.app.ui

import android.view.View

class SystemUiVisibilityListener(val activity: EulaPPDialogActivity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        activity.viewHelper.value.applyImmersiveSystemUi(activity.window.decorView)
    }
}
