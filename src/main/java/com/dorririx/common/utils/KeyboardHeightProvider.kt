package com.dorririx.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Measures the keyboard over [activity]'s window: after each layout, the part of the window below its visible frame
 * (the keyboard with the navigation bar under it) goes to [listener], between [start] and [close].
 */
class KeyboardHeightProvider(private val activity: Activity, private val listener: KeyboardHeightListener) {
    private val frame = Rect()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        root.getWindowVisibleDisplayFrame(frame)
        val height = (root.rootView.height - frame.bottom).coerceAtLeast(0)
        listener.onKeyboardHeightChanged(height)
        listener.onKeyboardStateChanged(height > FullScreenUtils.getNavigationBarHeight(activity))
    }

    fun start() {
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun close() {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
