package com.shop.common.api.shared

/** Where the user came into the shop from: the UTM values and source of the opening link, kept for the events. */
interface UtmTracker {
    fun setUtmSource(utmSource: String?)
    fun setUtmMedium(utmMedium: String?)
    fun setUtmCampaign(utmCampaign: String?)
    fun setSource(source: String?)
    fun getUtmSource(): String?
    fun getUtmMedium(): String?
    fun getUtmCampaign(): String?
    fun getSource(): String?

    /** Forgets the values of the last link. */
    fun reset()
}
