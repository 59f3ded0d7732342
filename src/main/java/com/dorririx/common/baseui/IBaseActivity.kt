package com.dorririx.common.baseui

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat
import java.util.WeakHashMap

/** An activity that hosts the live screens; the platform wrapper opens their follow-up screens over it. */
interface IBaseActivity {
    /** The status bar's look the live screens asked for: 1 light, 0 dark, -1 the theme's own (null: none asked). */
    var statusBarMode: Int?
        get() = modes[this]
        set(value) {
            modes[this] = value
        }

    /** Draws the status bar as [statusBarMode] says (dark icons on a light bar for 1). */
    fun applyStatusBarConfiguration() {
        val window = (this as? Activity)?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = statusBarMode == 1
    }

    private companion object {
        val modes = WeakHashMap<IBaseActivity, Int?>()
    }
}
