package com.selrofen.feed.exception

/** A feed error the screen shows, with the glance it concerns. */
data class FeedErrorState(val glanceId: String?, val message: String)
