package com.dorririx.common.utils

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.dorririx.common.R
import com.dorririx.common.feature_registry.registries.LiveFeature

/** The system bars around the live screens. */
object FullScreenUtils {
    /** The navigation bar's height in px, as the system sizes it (0 without a context or where none is defined). */
    fun getNavigationBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the live screens wear the new stream header (a remote switch). */
    fun isNewHeaderUi(context: Context?): Boolean = LiveFeature("live.header.new.ui", false).isEnabled()

    /** The live container's tab bar's height in px. */
    fun getTabHeight(context: Context?): Int = context?.resources?.getDimensionPixelSize(R.dimen.live_tab_bar_height) ?: 0

    /** Whether [context]'s window is in full screen (its status bar hidden). */
    fun isFullScreen(context: Context?): Boolean =
        ((context as? Activity)?.window?.attributes?.flags ?: 0) and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
}
