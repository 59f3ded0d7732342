package com.selrofen.feed.presentation.updateView

/** An interaction that changes how a glance of the feed is shown. */
data class FeedUpdateEvent(val glanceId: String, val name: String)
