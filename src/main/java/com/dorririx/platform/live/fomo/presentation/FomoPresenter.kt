package com.dorririx.platform.live.fomo.presentation

import com.dorririx.platform.live.fomo.data.Fomo
import com.dorririx.platform.live.fomo.data.Timer
import java.util.concurrent.TimeUnit

/** Holds the stream's fomo for [view] and works out the footer's falling order count. */
class FomoPresenter(val view: FomoViewContract) {
    var fomo: Fomo? = null

    /** Where the footer's message takes the order count (as [com.dorririx.platform.live.fomo.data.Footer.isDynamicMessageValid] asks). */
    val placeholder = "%d"

    /**
     * The orders left: [maxOrder] falls evenly to none over [maxTime] minutes from the deal's start (the timer's
     * start, else the stream's), e.g. 100 over 50 minutes leaves 60 after 20 minutes.
     */
    fun decrementedOrder(streamStartTime: Long, maxOrder: Int, maxTime: Long, timer: Timer?): Int {
        val start = timer?.startTime ?: streamStartTime
        val elapsedMin = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - start).coerceAtLeast(0)
        if (maxTime <= 0) return 0
        return (maxOrder - (maxOrder * elapsedMin / maxTime).toInt()).coerceAtLeast(0)
    }
}
