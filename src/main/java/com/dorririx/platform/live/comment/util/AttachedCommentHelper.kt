package com.dorririx.platform.live.comment.util

import android.app.Activity

/** A row that follows the list it sits in while attached. */
interface AttachLifecycleAware {
    fun onCouponPositionChanged(coupons: Int)
}

/** Tells its row, each time the row is attached in [activity], that its list starts again at the first position. */
class AttachedCommentHelper(private val activity: Activity, private val aware: AttachLifecycleAware) {
    var attached = false
        private set

    fun onAttached() {
        attached = true
        if (!activity.isFinishing) aware.onCouponPositionChanged(0)
    }

    fun onDetached() {
        attached = false
    }
}
