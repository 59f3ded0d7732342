package glance.mobile.ads.core.data

/** An ad the ad controller loaded for a placement. */
data class AdLoadData(val adId: String)
