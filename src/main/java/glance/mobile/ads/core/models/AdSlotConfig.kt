package glance.mobile.ads.core.models

/** Which feed positions carry ads. */
data class AdSlotConfig(val slots: List<Int>)
