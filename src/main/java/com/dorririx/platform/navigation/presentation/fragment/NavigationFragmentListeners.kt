package com.dorririx.platform.navigation.presentation.fragment

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The feed's scroll listener: a drag that starts tells the item in sight that it is leaving
 * ([NavigationFragment.onPrimaryHidden]); once the list settles, the item then in sight is told it is shown.
 */
class PanOffset(private val fragment: NavigationFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) fragment.onPrimaryHidden()
        else if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.onPrimaryVisible()
    }
}

/** The feed's touch listener: hands each touch to the page's gesture detector and lets the list scroll on. */
class ActivityItem(private val fragment: NavigationFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        fragment.gestureDetector.onTouchEvent(event)
        return false
    }
}
