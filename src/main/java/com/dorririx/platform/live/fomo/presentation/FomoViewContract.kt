/*
 * Binds the fomo data or hides the widget. The timer, coupon rotation, order countdown and
 * deal-of-the-hour animation each start and stop through their own pair of calls.
 */
package com.dorririx.platform.live.fomo.presentation

import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.live.fomo.data.Footer
import com.dorririx.platform.live.fomo.data.Timer

/** What the fomo presenter asks of its view. */
interface FomoViewContract {
    fun bindFomo(fomo: Fomo?)
    fun startTimer(endTime: Long)
    fun stopTimer()
    fun startCouponScrolling(switchTimeSec: Long?)
    fun stopCouponScrolling()
    fun startOrderDecrementer(streamStartTime: Long?, footer: Footer?, timer: Timer?)
    fun stopOrderDecrementer()
    fun playDealOfTheHourAnim()
    fun pauseDealOfTheHourAnim()
    fun hideWidget()
}
