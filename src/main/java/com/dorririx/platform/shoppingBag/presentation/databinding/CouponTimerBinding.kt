/*
 * Drives one coupon-timer view through its CouponTimerListener. start chooses between a fixed
 * expiry date and a running countdown. The single job field keeps at most one countdown running
 * per binding. The job lives in the caller's scope, so it runs until stop, a new start or that
 * scope's cancellation.
 */
package com.dorririx.platform.shoppingBag.presentation.databinding

import android.view.View
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.shoppingBag.presentation.listener.CouponTimerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Runs a coupon's countdown on its view: within a day the time left (CountDownCoroutine, each second), else the
 * expiry date.
 */
class CouponTimerBinding(val couponTimerListener: CouponTimerListener) {
    /**
     * Null while no countdown runs, including when the coupon shows a date instead.
     */
    private var job: Job? = null

    fun resProvider(): ResourceProvider = couponTimerListener.resProvider()

    /**
     * The view is made visible only when the listener is itself a View; otherwise only its text is
     * set.
     */
    fun setCouponTimer(text: String) {
        (couponTimerListener as? View)?.visibility = View.VISIBLE
        couponTimerListener.setCouponTimer(text)
    }

    fun hideCouponTimer() {
        (couponTimerListener as? View)?.visibility = View.GONE
    }

    fun start(expireTimeStamp: Long, scope: () -> CoroutineScope) {
        // Cancels any earlier countdown first, so a row that is bound again never runs two.
        stop()
        // With strictly more than 24 hours left, only the date is shown as day and short month.
        // With exactly 24 hours or less, or an expiry already past, the countdown is launched.
        if (expireTimeStamp - System.currentTimeMillis() > TimeUnit.DAYS.toMillis(1)) {
            couponTimerListener.setCouponDate(SimpleDateFormat("dd MMM", Locale.getDefault()).format(Date(expireTimeStamp)))
            return
        }
        // The countdown runs inside the launched job, so stop() cancels it.
        job = scope().launch { CountDownCoroutine(this@CouponTimerBinding, expireTimeStamp)(this) }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
