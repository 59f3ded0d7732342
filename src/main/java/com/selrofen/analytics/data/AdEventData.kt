package com.selrofen.analytics.data

/** An ad slot's event for the feed's tracker: the feed ([feedId]) and impression it stands in, the slot's position
 * ([adIndex]) and what happened to it ([adCTA]). */
data class AdEventData(
    var feedId: String? = null,
    var impressionId: String? = null,
    var adIndex: Int = 0,
    var adCTA: String? = null,
)
