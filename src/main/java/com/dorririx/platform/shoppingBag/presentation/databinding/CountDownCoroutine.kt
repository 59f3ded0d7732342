/*
 * Once a second, formats the time left until a fixed expiry timestamp as hours and minutes, with
 * unit words from the owner's resource provider, and writes it to the owner binding. When no whole
 * minute is left, it hides the timer and reports expiry to the owner's listener.
 */
package com.dorririx.platform.shoppingBag.presentation.databinding

import com.dorririx.platform.ResourceStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

class CountDownCoroutine(private val owner: CouponTimerBinding, private val expireTimeStamp: Long) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val currentTimeStamp = System.currentTimeMillis()
            val expiredDiffTime = expireTimeStamp - currentTimeStamp
            // Hours count all the time left, so 26h 5m remaining shows as 26 hrs 5 mins.
            val hours = TimeUnit.MILLISECONDS.toHours(expiredDiffTime).toInt()
            // This is the remainder within the hour, so 90 minutes left gives 1 hr 30 mins.
            val minutes = (TimeUnit.MILLISECONDS.toMinutes(expiredDiffTime) % 60).toInt()
            val hourString: String = if (hours <= 1) {
                owner.resProvider().getString(ResourceStrings.hr)
            } else {
                owner.resProvider().getString(ResourceStrings.hrs)
            }
            val minuteString: String = if (minutes <= 1) {
                owner.resProvider().getString(ResourceStrings.min)
            } else {
                owner.resProvider().getString(ResourceStrings.mins)
            }
            when {
                // Positive hours with zero minutes, such as exactly 2 hours left, match no branch
                // and keep the previous text.
                hours > 0 && minutes > 0 -> {
                    owner.setCouponTimer("$hours $hourString $minutes $minuteString")
                }
                hours == 0 && minutes > 0 -> {
                    owner.setCouponTimer("00 $hourString $minutes $minuteString")
                }
                // This branch is also taken with under a minute left, since 45 seconds gives 0
                // hours and 0 minutes. The loop keeps running, so it repeats each second until the
                // scope ends.
                hours <= 0 && minutes <= 0 -> {
                    owner.hideCouponTimer()
                    owner.couponTimerListener.onCouponExpired()
                }
            }
            delay(1000L)
        }
    }
}
