package com.dorririx.core.util

/** A coin count as the live screens show it: as is below a thousand, else in K or M with one decimal (1.2K, 3M). */
object CoinFormatter {
    fun format(coins: Long): String = when {
        coins < 1_000 -> coins.toString()
        coins < 1_000_000 -> short(coins / 1_000.0) + "K"
        else -> short(coins / 1_000_000.0) + "M"
    }

    private fun short(value: Double) = String.format(java.util.Locale.US, "%.1f", Math.floor(value * 10) / 10).removeSuffix(".0")
}
