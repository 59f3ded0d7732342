package com.dorririx.platform.live.paywall.data

/** The free coins (pitara) a paywall transaction gave, as the live page shows them, and for how long (ms). */
data class PaywallPitaraConfigModel(val coins: String?, val duration: Long)
