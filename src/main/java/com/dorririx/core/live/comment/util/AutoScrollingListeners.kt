package com.dorririx.core.live.comment.util

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps [helper] told whether the list rests at its last comment, and shows or hides its "new comments" label. */
internal class AutoScrollingScrollListener(private val helper: AutoScrollingHelper) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        helper.isAtBottom = !recyclerView.canScrollVertically(1)
        helper.updateSeeMoreVisibility()
    }
}

/** Marks while the viewer's finger is on the list, and hands a single tap on it to the page. */
internal class UserScrollingListener(private val helper: AutoScrollingHelper) : RecyclerView.SimpleOnItemTouchListener() {
    private val tapDetector = GestureDetector(helper.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            helper.onCommentSingleTap()
            return false
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        tapDetector.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> helper.userScrolling = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> helper.userScrolling = false
        }
        return false
    }
}
