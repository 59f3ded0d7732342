package com.dorririx.platform.navigation.presentation.util

import android.view.GestureDetector
import android.view.MotionEvent
import com.dorririx.platform.navigation.presentation.callback.NavigationCallback

/** The feed's touch gestures: the page reads them only while it is in sight. */
class NavigationGestureDetector(private val callback: NavigationCallback) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = callback.isVisibleToUser()
}
