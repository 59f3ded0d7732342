package glance.mobile.ads.model

/** Where an ad is shown: the placement id the ad unit is configured under. */
data class AdPlacement(val id: String)
