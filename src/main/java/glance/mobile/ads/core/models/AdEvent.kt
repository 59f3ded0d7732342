package glance.mobile.ads.core.models

/** Something the user or the ad SDK did with a shown ad. */
data class AdEvent(val name: String)
