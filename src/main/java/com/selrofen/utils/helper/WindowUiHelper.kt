package com.selrofen.utils.helper

import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton

/** Window and switch helpers the settings and lock-screen screens share. */
class WindowUiHelper {

    /** Sets [checked] without calling [onCheckedChangeListener], which is attached again after. */
    fun setCheckedSilently(
        view: CompoundButton?,
        checked: Boolean,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?,
    ) {
        view ?: return
        view.setOnCheckedChangeListener(null)
        view.isChecked = checked
        view.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setupWindow(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /** Full screen over the status and navigation bars; a swipe shows them briefly. */
    @Suppress("DEPRECATION")
    fun applyImmersiveSystemUi(decorView: View) {
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
