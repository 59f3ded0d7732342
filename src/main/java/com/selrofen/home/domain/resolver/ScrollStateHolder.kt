package com.selrofen.home.domain.resolver

/** How the feed scrolls (page by page or continuously). */
interface ScrollStateHolder {
    var scrollType: ScrollType
}

/** What a feed type reports its analytics under. */
data class FeedTypeConfig(val analyticsSource: String)

fun feedTypeConfig(type: FeedType) = FeedTypeConfig(type.typeName)
