package com.dorririx.platform.live.page.domain.parser

import java.util.Calendar

/** Reads the live streams' times (ms since the epoch, in the device's time zone). */
object LiveTimeParser {
    /** Whether [time] falls on the same calendar day as [now]. */
    fun isToday(now: Long, time: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = now }
        val b = Calendar.getInstance().apply { timeInMillis = time }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
