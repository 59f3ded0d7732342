package com.selrofen.feed.domain.models.ads

/** The in-video ads of a feed: whether one is loaded (no ad network is rebuilt, so none loads). */
data class AdsState(val loaded: Boolean = false)

/** An event of a mobile ad shown in the feed, by name. */
data class MobileAdEvent(val name: String, val adId: String? = null)
