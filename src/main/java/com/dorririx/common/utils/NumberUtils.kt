package com.dorririx.common.utils

import com.dorririx.platform.explore.compose.organisms.prettyCount

/** Counts as the live screens show them: 950, 1.2K, 15M. */
object NumberUtils {
    fun formattedNumber(number: Long): String = number.prettyCount("KMBTPE")
}
